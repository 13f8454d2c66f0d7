package com.example.biometracker.example;

import com.example.biometracker.BiomeTrackerMod;
import com.example.biometracker.client.ClientEventHandler;
import com.example.biometracker.event.BiomeEventHandler;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModContainer;

import org.lwjgl.glfw.GLFW;

/**
 * Starts the mod on the stand-in host (stubs/), playing Forge's and the game's part only: loads
 * it on the client, logs a player into a small single-player world, walks them through the
 * biomes named on the command line, then presses B and prints the biome list screen.
 */
public class BiomeTrackerExample {
    /**
     * Uses the given ids or the default route; server.biome throws for an id not registered in
     * start.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        IntegratedServer server = start(Dist.CLIENT);
        ServerPlayer player = server.login("Steve");
        String[] walk = args.length > 0 ? args
                : new String[] {"minecraft:plains", "minecraft:nether_wastes", "minecraft:plains", "examplemod:crystal_grove"};
        for (String id : walk) {
            System.out.println("> walks into " + id);
            server.walk(player, server.biome(id));
        }

        System.out.println("> presses B");
        KeyMapping.click(GLFW.GLFW_KEY_B);
        Minecraft mc = Minecraft.getInstance();
        // The END client tick reads the press; the list opens only because login gave the client a
        // level and player.
        mc.tick();
        GuiGraphics gui = new GuiGraphics();
        mc.screen.render(gui, 0, 0, 0);
        Map<Integer, String> lines = new TreeMap<>();
        // TreeMap orders rows by y, top first; strings on one y, like a mark and its name, are
        // joined by two spaces.
        gui.texts.forEach(text -> lines.merge(text.y(), text.text(), (a, b) -> a + "  " + b));
        lines.values().forEach(System.out::println);
    }

    /**
     * Loads the mod for the dist as Forge does, and makes a world with Overworld, Nether and End
     * biomes, and one tagged with no dimension.
     */
    public static IntegratedServer start(Dist dist) throws ReflectiveOperationException {
        // Loaded before any login, so the mod's handlers see PlayerLoggedInEvent.
        ModContainer.load(dist, BiomeTrackerMod.class, ClientEventHandler.class, BiomeEventHandler.class);
        IntegratedServer server = new IntegratedServer();
        for (String id : List.of("minecraft:plains", "minecraft:desert", "examplemod:crystal_grove")) {
            server.biomeRegistry.register(ResourceLocation.parse(id), new Biome(), BiomeTags.IS_OVERWORLD);
        }
        server.biomeRegistry.register(ResourceLocation.parse("minecraft:nether_wastes"), new Biome(), BiomeTags.IS_NETHER);
        server.biomeRegistry.register(ResourceLocation.parse("minecraft:the_end"), new Biome(), BiomeTags.IS_END);
        // No tag, so this biome belongs to no dimension.
        server.biomeRegistry.register(ResourceLocation.parse("minecraft:the_void"), new Biome());
        return server;
    }
}
