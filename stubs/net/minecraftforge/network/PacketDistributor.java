// Stand-in for Forge's PacketDistributor: PLAYER, which targets one player's client.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();

    public PacketTarget with(ServerPlayer player) { return new PacketTarget(player); }

    public record PacketTarget(ServerPlayer player) {}
}
