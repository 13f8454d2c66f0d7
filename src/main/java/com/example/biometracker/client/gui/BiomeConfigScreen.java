/*
 * Options screen with three buttons that flip the notification toggles in ModSettings and a fourth
 * that returns to the screen passed in. Each label is built from the current flag in init and
 * rebuilt from the flipped flag in the click handler, so the text follows the stored value.
 */
package com.example.biometracker.client.gui;

import com.example.biometracker.ModSettings;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BiomeConfigScreen extends Screen {
    private final Screen parent;

    public BiomeConfigScreen(Screen parent) {
        super(Component.literal("⚙️ Options Biome Tracker"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int buttonWidth = 150;
        // Centres a 150-wide column: on a 400-wide window startX is 200 - 75 = 125, with rows 25
        // pixels apart starting 40 pixels above the vertical middle.
        int startX = width / 2 - buttonWidth / 2;
        int startY = height / 2 - 40;

        // Bouton Son
        String soundText = ModSettings.playDiscoverySound ? "Son découverte : ON" : "Son découverte : OFF";
        this.addRenderableWidget(Button.builder(Component.literal(soundText), btn -> {
            // The shared static flag is flipped directly, so the stats screen, which reads the
            // same fields, shows the change too.
            ModSettings.playDiscoverySound = !ModSettings.playDiscoverySound;
            btn.setMessage(Component.literal(ModSettings.playDiscoverySound ? "Son découverte : ON" : "Son découverte : OFF"));
        }).bounds(startX, startY, buttonWidth, 20).build());

        // Bouton Chat
        String chatText = ModSettings.showChatMessage ? "Messages Chat : ON" : "Messages Chat : OFF";
        this.addRenderableWidget(Button.builder(Component.literal(chatText), btn -> {
            ModSettings.showChatMessage = !ModSettings.showChatMessage;
            btn.setMessage(Component.literal(ModSettings.showChatMessage ? "Messages Chat : ON" : "Messages Chat : OFF"));
        }).bounds(startX, startY + 25, buttonWidth, 20).build());

        // Bouton Écran
        String screenText = ModSettings.showOnScreenMessage ? "Messages Ecran : ON" : "Messages Ecran : OFF";
        this.addRenderableWidget(Button.builder(Component.literal(screenText), btn -> {
            ModSettings.showOnScreenMessage = !ModSettings.showOnScreenMessage;
            btn.setMessage(Component.literal(ModSettings.showOnScreenMessage ? "Messages Ecran : ON" : "Messages Ecran : OFF"));
        }).bounds(startX, startY + 50, buttonWidth, 20).build());

        // Bouton Retour
        this.addRenderableWidget(Button.builder(Component.literal("Retour"), btn -> {
            // Returns to the screen given at construction.
            this.minecraft.setScreen(parent);
        }).bounds(startX, startY + 85, buttonWidth, 20).build());
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Title and footer are drawn after super.render so they are painted over the widgets.
        super.render(gui, mouseX, mouseY, partialTick);
        gui.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 60, 0xFF55FFFF);
        gui.drawCenteredString(this.font, "Configurez vos notifications ici.", this.width / 2, this.height / 2 + 110, 0xFFAAAAAA);
    }
}
