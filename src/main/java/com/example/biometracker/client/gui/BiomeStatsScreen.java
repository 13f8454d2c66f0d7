/*
 * Summary screen that counts, per dimension tag, how many registry biomes are visited according to
 * ClientBiomeData, and repeats the three notification toggles. init fills the eight count fields
 * through calculateStats and then lays out the buttons. render only reads those fields, so the
 * figures are a snapshot from the last init. With no client level the counting is skipped and
 * render shows an unavailable message in place of the table.
 */
package com.example.biometracker.client.gui;

import com.example.biometracker.ModSettings;
import com.example.biometracker.network.ClientBiomeData;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

public class BiomeStatsScreen extends Screen {

    private final Screen parent;
    
    // Variables pour les statistiques
    private int ovTotal, ovVisited;
    private int neTotal, neVisited;
    private int enTotal, enVisited;
    private int otTotal, otVisited; // "Other"

    public BiomeStatsScreen(Screen parent) {
        super(Component.literal("📊 Statistiques & Options"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Counts are computed only here, so they stay fixed until the screen is initialised again.
        calculateStats();

        int btnWidth = 130;
        // Centres two 130-wide buttons with a 10-pixel gap, 270 wide in all; a 400-wide window
        // gives startX = 200 - 135 = 65 and puts the second button at 205.
        int startX = this.width / 2 - (btnWidth * 2 + 10) / 2;
        int startY = this.height - 70;

        // --- Ligne des Options (Toggle Buttons) ---
        // 1. Son
        String soundTxt = ModSettings.playDiscoverySound ? "Son : ON" : "Son : OFF";
        addRenderableWidget(Button.builder(Component.literal(soundTxt), btn -> {
            ModSettings.playDiscoverySound = !ModSettings.playDiscoverySound;
            btn.setMessage(Component.literal(ModSettings.playDiscoverySound ? "Son : ON" : "Son : OFF"));
        }).bounds(startX, startY, btnWidth, 20).build());

        // 2. Chat
        String chatTxt = ModSettings.showChatMessage ? "Chat : ON" : "Chat : OFF";
        addRenderableWidget(Button.builder(Component.literal(chatTxt), btn -> {
            ModSettings.showChatMessage = !ModSettings.showChatMessage;
            btn.setMessage(Component.literal(ModSettings.showChatMessage ? "Chat : ON" : "Chat : OFF"));
        }).bounds(startX + btnWidth + 10, startY, btnWidth, 20).build());

        // 3. Ecran, centré sous les deux premiers
        String screenTxt = ModSettings.showOnScreenMessage ? "Ecran : ON" : "Ecran : OFF";
        // The offset (130 + 10) / 2 = 70 shifts this button by half a column, centring it under
        // the gap.
        addRenderableWidget(Button.builder(Component.literal(screenTxt), btn -> {
            ModSettings.showOnScreenMessage = !ModSettings.showOnScreenMessage;
            btn.setMessage(Component.literal(ModSettings.showOnScreenMessage ? "Ecran : ON" : "Ecran : OFF"));
        }).bounds(startX + (btnWidth + 10)/2, startY + 25, btnWidth, 20).build()); 

        // Bouton Retour
        addRenderableWidget(Button.builder(Component.literal("Retour"), btn -> this.minecraft.setScreen(parent))
            .bounds(this.width / 2 - 50, this.height - 20, 100, 16).build());
    }

    private void calculateStats() {
        // Without a level there is no registry; the counts keep their old values, zero on a new
        // screen, and render shows its fallback.
        if (minecraft.level == null) return;
        Registry<Biome> biomeRegistry = minecraft.level.registryAccess().registryOrThrow(Registries.BIOME);

        // Reset first so a re-init, such as after a resize, does not add to earlier totals.
        otVisited = 0; otTotal = 0;
        enVisited = 0; enTotal = 0;
        neVisited = 0; neTotal = 0;
        ovVisited = 0; ovTotal = 0;

        // Each id lands in at most one bucket, tested overworld, then nether, then end; a biome
        // tagged both overworld and nether counts only as overworld, though the list screen's
        // filters show it under both.
        for (ResourceLocation id : biomeRegistry.keySet()) {
            Optional<Holder.Reference<Biome>> holder = biomeRegistry.getHolder(ResourceKey.create(Registries.BIOME, id));
            boolean visited = ClientBiomeData.hasVisited(id);

            // Ids without a holder are skipped, so no total includes them, while the list screen's
            // OTHER filter shows them.
            if (holder.isPresent()) {
                Holder.Reference<Biome> hRef = holder.get();
                if (hRef.is(BiomeTags.IS_OVERWORLD)) {
                    ovTotal++; if (visited) ovVisited++;
                } else if (hRef.is(BiomeTags.IS_NETHER)) {
                    neTotal++; if (visited) neVisited++;
                } else if (hRef.is(BiomeTags.IS_END)) {
                    enTotal++; if (visited) enVisited++;
                } else {
                    otTotal++; if (visited) otVisited++;
                }
            }
        }
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);

        int boxW = 280;
        int boxH = 150;
        int boxX = (this.width - boxW) / 2;
        // The box is centred horizontally and raised 40 pixels above centre, leaving room for the
        // buttons below.
        int boxY = (this.height - boxH) / 2 - 40;

        // Fond
        gui.fill(boxX, boxY, boxX + boxW, boxY + boxH, 0xDD000000);
        gui.renderOutline(boxX, boxY, boxW, boxH, 0xFFFFFFFF);

        gui.drawCenteredString(this.font, this.title, this.width / 2, boxY + 12, 0xFF55FFFF);

        if (minecraft.level != null) {
            int currentY = boxY + 35;
            int colLabel = boxX + 20;
            int colVal = boxX + 130;
            int colPct = boxX + boxW - 60;

            drawStatLine(gui, "Overworld :", ovVisited, ovTotal, colLabel, colVal, colPct, currentY);
            drawStatLine(gui, "Le Nether :", neVisited, neTotal, colLabel, colVal, colPct, currentY + 20);
            drawStatLine(gui, "The End :", enVisited, enTotal, colLabel, colVal, colPct, currentY + 40);
            drawStatLine(gui, "Autres :", otVisited, otTotal, colLabel, colVal, colPct, currentY + 60);

            // Sums the four buckets, which equals the registry size only when every id has a
            // holder.
            int totalAll = ovTotal + neTotal + enTotal + otTotal;
            int visitedAll = ovVisited + neVisited + enVisited + otVisited;
            drawStatLine(gui, "§lTOTAL GÉNÉRAL :", visitedAll, totalAll, colLabel, colVal, colPct, currentY + 85);
            
            // For example, 45 of 60 gives 75.0; the bar is 240 wide, so fillW = (int)(240 * 0.75)
            // = 180.
            double pct = totalAll > 0 ? ((double) visitedAll / totalAll) * 100.0 : 0.0;

            // Barre de progression GLOBALE
            int barY = currentY + 105;
            int barW = boxW - 40;
            gui.fill(boxX + 20, barY, boxX + 20 + barW, barY + 10, 0xFF444444);
            int fillW = (int) (barW * (pct / 100.0));
            if (fillW > 0) gui.fill(boxX + 20, barY, boxX + 20 + fillW, barY + 10, 0xFF44AAFF);
            gui.drawCenteredString(this.font, String.format("%.1f%% Exploré", pct), this.width / 2, barY + 1, 0xFFFFFFFF);
        } else {
            gui.drawCenteredString(this.font, "§7[Stats indisponibles hors jeu]", this.width/2, boxY + boxH/2, 0xFFAAAAAA);
        }
    }

    /**
     * Draws a row as label, visited / total and a whole-number percent. The percent changes colour
     * only at 100 or more, so 199 of 200 prints 100% in the normal colour since 99.5 < 100, and 0
     * / 0 prints 0%.
     */
    private void drawStatLine(GuiGraphics gui, String label, int v, int t, int xL, int xV, int xP, int y) {
        gui.drawString(this.font, label, xL, y, 0xFFAAAAAA, false);
        gui.drawString(this.font, v + " / " + t, xV, y, 0xFFFFFFFF, false);
        double pct = t > 0 ? ((double) v / t) * 100.0 : 0.0;
        gui.drawString(this.font, String.format("%.0f%%", pct), xP, y, (pct >= 100) ? 0xFF55FF55 : 0xFFCCCCCC, false);
    }
}
