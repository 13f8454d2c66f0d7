/*
 * Declares one keyboard binding, defaulting to B in the mod's own controls category, and registers
 * it through the client-only mod-bus key mapping event.
 */
package com.example.biometracker.client;

import com.example.biometracker.BiomeTrackerMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = BiomeTrackerMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * Public static so other client code can poll this one instance; the first and last strings
     * are translation keys.
     */
    public static final KeyMapping OPEN_GUI_KEY = new KeyMapping(
            "key.biometracker.open_gui",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            "key.categories.biometracker"
    );

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_GUI_KEY);
    }
}
