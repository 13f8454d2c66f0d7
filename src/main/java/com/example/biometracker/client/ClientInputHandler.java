package com.example.biometracker.client;

import com.example.biometracker.client.gui.BiomeListScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registered as a class on the game bus, and only on the client: reads the key from
 * ClientEventHandler and opens the biome list.
 */
public class ClientInputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Skips START, so the handler runs once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        // Chaque appui n'est lu qu'une fois ; BiomeListScreen a besoin d'un monde chargé
        while (ClientEventHandler.OPEN_GUI_KEY.consumeClick()) {
            // A press with no world loaded is consumed and dropped, not kept for later.
            if (mc.level != null && mc.player != null) {
                mc.setScreen(new BiomeListScreen());
            }
        }
    }
}
