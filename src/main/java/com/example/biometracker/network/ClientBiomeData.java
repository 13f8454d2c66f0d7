/*
 * Holds the client's copy of the visited biome ids, which is replaced whole on each server sync.
 * setVisitedBiomes compares the incoming set with the held one. Unless the held set was empty, it
 * announces every added id with a sound, a chat line and a title, as the ModSettings flags allow.
 * Logging out empties the set, so the next world's first sync stays silent. The getters only read
 * the set.
 */
package com.example.biometracker.network;

import com.example.biometracker.ModSettings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Stocke la liste des biomes visités côté client.
 * Déclenche les notifications de nouveau biome.
 */
public class ClientBiomeData {

    private static Set<ResourceLocation> visitedBiomes = new HashSet<>();

    public static void setVisitedBiomes(Set<ResourceLocation> biomes) {
        Set<ResourceLocation> newBiomes = new HashSet<>(biomes);
        newBiomes.removeAll(visitedBiomes);

        // An empty set means this is the first sync, so receiving 12 ids announces nothing. If the
        // held set is {plains} and the incoming one is {plains, desert}, newBiomes is {desert} and
        // that is announced.
        boolean shouldNotify = !visitedBiomes.isEmpty(); // skip à la première connexion

        // The set is replaced before any notification, so if there is no local player the added
        // ids are still absorbed and never announced.
        visitedBiomes = new HashSet<>(biomes);

        if (!newBiomes.isEmpty() && shouldNotify) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            for (ResourceLocation id : newBiomes) {
                // Builds the vanilla translation key, so minecraft:desert becomes
                // biome.minecraft.desert.
                Component biomeLabel = Component.translatable(
                        "biome." + id.getNamespace() + "." + id.getPath());

                if (ModSettings.playDiscoverySound) {
                    mc.player.playSound(
                            SoundEvents.EXPERIENCE_ORB_PICKUP, 0.4f, 1.2f);
                }

                if (ModSettings.showChatMessage) {
                    mc.player.displayClientMessage(
                            Component.literal("🌿 ")
                                    .withStyle(ChatFormatting.GREEN)
                                    .append(Component.literal("Nouveau biome découvert : ")
                                            .withStyle(ChatFormatting.YELLOW))
                                    .append(biomeLabel.copy()
                                            .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)),
                            false);
                }

                if (ModSettings.showOnScreenMessage) {
                    mc.gui.setSubtitle(biomeLabel.copy()
                            .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
                    mc.gui.setTitle(Component.literal("Biome Découvert !")
                            .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
                    // Fades in for 10 ticks, stays 40 and fades out 10, about three seconds in all
                    // at 20 ticks per second.
                    mc.gui.setTimes(10, 40, 10);
                }
            }
        }
    }

    // Vidé à la déconnexion : la première synchro du monde suivant reste silencieuse
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        visitedBiomes = new HashSet<>();
    }

    public static Set<ResourceLocation> getVisitedBiomes() {
        // Returns a read-only view of the current set; because setVisitedBiomes swaps in a new
        // set, a view taken earlier keeps the old contents.
        return Collections.unmodifiableSet(visitedBiomes);
    }

    public static boolean hasVisited(ResourceLocation id) {
        return visitedBiomes.contains(id);
    }

    public static int getVisitedCount() {
        return visitedBiomes.size();
    }
}
