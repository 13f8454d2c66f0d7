/*
 * Sends a player's full visited-biome set from server to client over one channel. syncToClient
 * copies the capability set into a SyncBiomesPacket addressed to that player. encode writes a
 * count and then each id, decode reads them back, and the consumer set up in register hands the
 * result to ClientBiomeData.
 */
package com.example.biometracker.network;

import com.example.biometracker.BiomeTrackerMod;
import com.example.biometracker.capability.BiomeTrackerProvider;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Gère la synchronisation de la liste des biomes visités du serveur vers le client
 * via un SimpleChannel construit avec ChannelBuilder.
 */
public class PacketHandler {

    public static final SimpleChannel INSTANCE = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath(BiomeTrackerMod.MODID, "main"))
            .networkProtocolVersion(1)
            .simpleChannel();

    public static void register() {
        INSTANCE.messageBuilder(SyncBiomesPacket.class)
                .encoder(SyncBiomesPacket::encode)
                .decoder(SyncBiomesPacket::decode)
                .consumerNetworkThread((msg, ctx) -> {
                    // The consumer runs on the network thread, so enqueueWork moves the update to
                    // the main client thread, where ClientBiomeData touches the GUI and its
                    // unsynchronized static set.
                    ctx.enqueueWork(() -> ClientBiomeData.setVisitedBiomes(msg.biomes));
                    ctx.setPacketHandled(true);
                })
                .add();
    }

    public static void syncToClient(ServerPlayer player) {
        // A player without the capability gets no packet.
        player.getCapability(BiomeTrackerProvider.CAPABILITY).ifPresent(cap -> {
            INSTANCE.send(
                    new SyncBiomesPacket(cap.getVisitedBiomes()),
                    PacketDistributor.PLAYER.with(player)
            );
        });
    }

    // ──────────────────────────────────────────────────────────
    // Packet
    // ──────────────────────────────────────────────────────────

    public static class SyncBiomesPacket {

        final Set<ResourceLocation> biomes;

        public SyncBiomesPacket(Set<ResourceLocation> biomes) {
            // The set is copied so later discoveries added to the capability set do not change a
            // packet already built.
            this.biomes = new HashSet<>(biomes);
        }

        public static void encode(SyncBiomesPacket msg, FriendlyByteBuf buf) {
            // Writes an int count first, so {a, b} goes out as 2, a, b, which is the layout decode
            // reads back in the same order.
            buf.writeInt(msg.biomes.size());
            msg.biomes.forEach(buf::writeResourceLocation);
        }

        public static SyncBiomesPacket decode(FriendlyByteBuf buf) {
            // A size of 0 yields an empty set.
            int size = buf.readInt();
            Set<ResourceLocation> set = new HashSet<>();
            for (int i = 0; i < size; i++) {
                set.add(buf.readResourceLocation());
            }
            return new SyncBiomesPacket(set);
        }
    }
}
