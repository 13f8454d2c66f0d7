/*
 * Mod entry point that connects everything to Forge's event buses while the mod is being
 * constructed. Mod-bus listeners register the tracker capability type and queue packet
 * registration for common setup. The game bus gets the biome event handler and a listener that
 * gives player entities a tracker provider. Client input and client data handlers, plus the config
 * screen factory, are registered only when running on the physical client.
 */
package com.example.biometracker;

import com.example.biometracker.capability.BiomeTrackerCapability;
import com.example.biometracker.capability.BiomeTrackerProvider;
import com.example.biometracker.client.ClientInputHandler;
import com.example.biometracker.client.gui.BiomeConfigScreen;
import com.example.biometracker.event.BiomeEventHandler;
import com.example.biometracker.network.ClientBiomeData;
import com.example.biometracker.network.PacketHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BiomeTrackerMod.MODID)
public class BiomeTrackerMod {
    public static final String MODID = "biometracker";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public BiomeTrackerMod() {
        // Common setup and capability registration fire on the mod bus, not on
        // MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::setup);
        modBus.addListener(this::onRegisterCapabilities);

        MinecraftForge.EVENT_BUS.register(BiomeEventHandler.class);
        // The generic listener is typed on Entity, so attachCapabilities sees every entity and
        // picks out players itself.
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, this::attachCapabilities);

        // ClientInputHandler uniquement côté client
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(ClientInputHandler.class);
            MinecraftForge.EVENT_BUS.register(ClientBiomeData.class);

            // Forge's config button for this mod builds a BiomeConfigScreen; the screen it came
            // from is passed as parent so Retour can go back there.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new BiomeConfigScreen(parent)));
        }

        LOGGER.info("[BiomeTracker] ✅ Mod initialisé !");
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread, because common setup runs in
        // parallel across mods.
        event.enqueueWork(PacketHandler::register);
    }

    private void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(BiomeTrackerCapability.class);
    }

    private void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            // Adds the provider only when the player does not already expose the capability, under
            // the fixed key biometracker:biome_tracker.
            if (!player.getCapability(BiomeTrackerProvider.CAPABILITY).isPresent()) {
                event.addCapability(
                    ResourceLocation.fromNamespaceAndPath(MODID, "biome_tracker"),
                    new BiomeTrackerProvider()
                );
            }
        }
    }
}
