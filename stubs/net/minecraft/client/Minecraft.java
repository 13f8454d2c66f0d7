// Stand-in for Minecraft's client: its level, player, gui, font, key mappings and screen.
// What the player would see or hear is printed and kept in order in `shown`.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public Level level;
    public LocalPlayer player;
    public Screen screen;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    /** Opens the screen, initialised at a 427 x 240 scaled window; null closes it. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always 427 x 240 here; Minecraft passes the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void show(String line) {
        System.out.println(line);
        shown.add(line);
    }
}
