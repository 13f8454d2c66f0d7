package com.example.biometracker.event;

import com.example.biometracker.BiomeTrackerMod;
import com.example.biometracker.capability.BiomeTrackerProvider;
import com.example.biometracker.network.PacketHandler;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gère le tracking du biome sous les pieds du joueur.
 *
 * On passe par Holder<Biome>.unwrapKey() pour récupérer le ResourceLocation,
 * avec repli sur le registre des biomes via le RegistryAccess.
 */
@Mod.EventBusSubscriber(modid = BiomeTrackerMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BiomeEventHandler {

    /**
     * Server-side, once per second, records the biome at the player's block position and pushes
     * the full set to that player's client only when the biome is new to them.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient()) return;
        if (event.phase != TickEvent.Phase.END) return;
        // tickCount % 20 samples once every 20 ticks; a biome crossed and left within that window
        // may never be recorded.
        if (event.player.tickCount % 20 != 0) return;                // toutes les secondes

        // The capability and the per-player send both need a ServerPlayer, so other player types
        // are skipped.
        if (!(event.player instanceof ServerPlayer player)) return;

        Holder<Biome> biomeHolder = player.level().getBiome(player.blockPosition());

        // Méthode sûre pour récupérer le ResourceLocation depuis un Holder
        ResourceLocation biomeId = biomeHolder
                .unwrapKey()                                          // Optional<ResourceKey<Biome>>
                .map(ResourceKey::location)                           // → ResourceLocation
                .orElse(null);

        // Fallback : parcourir le registre via le RegistryAccess
        if (biomeId == null) {
            // registryOrThrow throws if the level has no biome registry, so this lookup only runs
            // when the holder carries no key.
            Registry<Biome> reg = player.level().registryAccess()
                    .registryOrThrow(Registries.BIOME);
            biomeId = reg.getKey(biomeHolder.value());
        }

        // A biome with no id in either place is never recorded.
        if (biomeId == null) return;

        // The lambda needs an effectively final copy because biomeId may be reassigned above.
        final ResourceLocation finalBiomeId = biomeId;

        player.getCapability(BiomeTrackerProvider.CAPABILITY).ifPresent(cap -> {
            // addBiome returning true is taken as "first visit", which gates both the log line and
            // the network sync.
            boolean isNew = cap.addBiome(finalBiomeId);
            if (isNew) {
                int visited = cap.getVisitedCount();
                // Message console seulement — pas de chat intrusif
                // (déjà géré par ClientBiomeData via setVisitedBiomes)
                BiomeTrackerMod.LOGGER.info("[BiomeTracker] {} a découvert : {} (total: {})",
                        player.getName().getString(), finalBiomeId, visited);
                // The whole set is resent rather than one id; the client works out what changed by
                // diffing.
                PacketHandler.syncToClient(player);
            }
        });
    }

    /**
     * Login sends the stored set so the client cache starts filled before any discovery happens.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketHandler.syncToClient(player);
            BiomeTrackerMod.LOGGER.info("[BiomeTracker] Synchronisation de {} à la connexion.",
                    player.getName().getString());
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // After respawn the same set is sent again; since nothing changed, the client diff is
        // empty and nothing is shown.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketHandler.syncToClient(player);
        }
    }

    /**
     * Forge crée un nouveau joueur à la mort et en sortant de l'End : on y recopie les biomes de
     * l'ancien, dont les capabilities sont déjà invalidées, d'où le reviveCaps le temps de les lire.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(BiomeTrackerProvider.CAPABILITY).ifPresent(oldCap ->
                event.getEntity().getCapability(BiomeTrackerProvider.CAPABILITY).ifPresent(newCap ->
                        newCap.setVisitedBiomes(oldCap.getVisitedBiomes())));
        event.getOriginal().invalidateCaps();
    }
}
