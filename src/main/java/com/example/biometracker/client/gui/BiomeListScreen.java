/*
 * Scrollable checklist of every biome in the client level's registry, each marked visited or not
 * from ClientBiomeData. init builds the full list once, sorted with visited biomes first, then
 * adds a dimension filter button, a search box, the list widget and two bottom buttons. Both
 * filter controls call applyFilters, which rebuilds the shown subset from that sorted list and
 * recomputes the counts that render draws as a header counter and progress bar. The Infos / Stats
 * button opens BiomeStatsScreen with this screen as parent.
 */
package com.example.biometracker.client.gui;

import com.example.biometracker.network.ClientBiomeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

public class BiomeListScreen extends Screen {

    private BiomeList biomeList;
    private EditBox searchBox;

    private int totalBiomes;
    private int visitedBiomes;

    /**
     * Full registry list in display order, so each filter pass starts from every biome, not from
     * the previous result.
     */
    private List<ResourceLocation> allBiomes;

    /**
     * Constant order is the filter button's cycle: ALL, OVERWORLD, NETHER, END, OTHER, then ALL
     * again.
     */
    public enum DimensionFilter {
        ALL("Tous les biomes"),
        OVERWORLD("Overworld"),
        NETHER("Le Nether"),
        END("The End"),
        OTHER("Autres");

        private final String label;

        DimensionFilter(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        // Passe au filtre suivant, en revenant au premier après le dernier
        public DimensionFilter next() {
            // For OTHER, ordinal 4 gives (4 + 1) % 5 = 0, which is ALL.
            return values()[(ordinal() + 1) % values().length];
        }
    }

    private DimensionFilter currentFilter = DimensionFilter.ALL;

    private static final int COLOR_VISITED   = 0xFF55FF55;
    private static final int COLOR_UNVISITED = 0xFFFF5555;
    private static final int COLOR_TITLE     = 0xFFFFFFFF;
    private static final int COLOR_STATS     = 0xFFAAAAAA;
    private static final int COLOR_PROGRESS  = 0xFF44AAFF;

    public BiomeListScreen() {
        super(Component.literal("🌍 Biome Tracker - Exploration"));
    }

    @Override
    protected void init() {
        // Reads the registry from the client level, so a world must be loaded.
        Registry<Biome> biomeRegistry = this.minecraft.level
                .registryAccess()
                .registryOrThrow(Registries.BIOME);

        allBiomes = new ArrayList<>(biomeRegistry.keySet());

        // Visited ids come first, then ids are ordered by the full namespace:path string; for
        // example, a visited minecraft:taiga comes before an unvisited minecraft:badlands. Sorting
        // happens only here, so visits made later do not reorder rows until init runs again.
        allBiomes.sort((a, b) -> {
            boolean va = ClientBiomeData.hasVisited(a);
            boolean vb = ClientBiomeData.hasVisited(b);
            if (va != vb) return va ? -1 : 1;
            return a.toString().compareTo(b.toString());
        });

        // Bouton de filtre par dimension
        this.addRenderableWidget(Button.builder(Component.literal(currentFilter.getLabel()), btn -> {
            currentFilter = currentFilter.next();
            btn.setMessage(Component.literal(currentFilter.getLabel()));
            applyFilters();
        }).bounds(this.width / 2 - 160, 32, 100, 16).build());

        // Barre de recherche
        this.searchBox = new EditBox(this.font, this.width / 2 - 50, 32, 210, 16, Component.literal("Rechercher..."));
        this.searchBox.setHint(Component.literal("Filtrer les biomes..."));
        // Fires on every text change, so the list is filtered again as the user types.
        this.searchBox.setResponder(query -> applyFilters());
        this.addRenderableWidget(this.searchBox);

        // The list starts at y = 55, below the controls row at y = 32, and stops 36 pixels above
        // the bottom to leave room for the buttons; a 240-high window gives 240 - 91 = 149.
        int listHeight = this.height - 55 - 36;
        this.biomeList = new BiomeList(this.minecraft, this.width, listHeight, 55, 20, allBiomes);
        this.addRenderableWidget(this.biomeList);

        this.addRenderableWidget(Button.builder(Component.literal("Fermer"), btn -> this.onClose())
            .bounds(this.width / 2 - 105, this.height - 26, 100, 20)
            .build());

        // Bouton Stats ouvre la nouvelle page
        this.addRenderableWidget(Button.builder(Component.literal("Infos / Stats"), btn ->
            this.minecraft.setScreen(new BiomeStatsScreen(this)))
            .bounds(this.width / 2 + 5, this.height - 26, 100, 20)
            .build());

        // Must come after searchBox and biomeList exist, since applyFilters reads one and fills
        // the other; an empty query with ALL keeps every biome.
        applyFilters();
    }

    private void applyFilters() {
        // The query and both candidate strings are lowercased, so matching ignores case; an empty
        // query matches every id.
        String searchLower = this.searchBox.getValue().toLowerCase();
        Registry<Biome> biomeRegistry = this.minecraft.level.registryAccess().registryOrThrow(Registries.BIOME);
        List<ResourceLocation> filtered = allBiomes.stream()
            .filter(id -> {
                // Matches either the translated name built from biome.<namespace>.<path> or the
                // raw id; for example, 'plains' hits minecraft:plains.
                String name = Component.translatable("biome." + id.getNamespace() + "." + id.getPath()).getString().toLowerCase();
                String rawId = id.toString().toLowerCase();
                return name.contains(searchLower) || rawId.contains(searchLower);
            })
            .filter(id -> {
                if (currentFilter == DimensionFilter.ALL) return true;
                Optional<Holder.Reference<Biome>> holder = biomeRegistry.getHolder(ResourceKey.create(Registries.BIOME, id));
                // An id with no registry holder can only appear under OTHER.
                if (holder.isEmpty()) return currentFilter == DimensionFilter.OTHER;
                Holder.Reference<Biome> hRef = holder.get();
                boolean isOverworld = hRef.is(BiomeTags.IS_OVERWORLD);
                boolean isNether = hRef.is(BiomeTags.IS_NETHER);
                boolean isEnd = hRef.is(BiomeTags.IS_END);
                if (currentFilter == DimensionFilter.OVERWORLD) return isOverworld;
                if (currentFilter == DimensionFilter.NETHER) return isNether;
                if (currentFilter == DimensionFilter.END) return isEnd;
                // OTHER keeps biomes with none of the three dimension tags; a biome carrying two
                // of them appears under both filters.
                return !isOverworld && !isNether && !isEnd;
            }).collect(Collectors.toList());

        // Header figures cover only the filtered subset; 3 visited out of 10 shown biomes displays
        // 3 / 10.
        this.totalBiomes = filtered.size();
        this.visitedBiomes = (int) filtered.stream().filter(ClientBiomeData::hasVisited).count();
        this.biomeList.updateList(filtered);
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);

        gui.fill(0, 0, this.width, 30, 0xAA000000);
        gui.drawCenteredString(this.font, this.title, this.width / 2, 8, COLOR_TITLE);

        // Compteur et barre de progression de la liste affichée
        gui.drawString(this.font, visitedBiomes + " / " + totalBiomes, 10, 11, COLOR_STATS);
        int barX = this.width - 110;
        int barW = 100;
        gui.fill(barX, 10, barX + barW, 20, 0xFF444444);
        // Guarded against division by zero when the filter leaves nothing; 3 of 10 gives 30.0, so
        // fillW = (int)(100 * 0.3) = 30 pixels.
        double pct = totalBiomes > 0 ? ((double) visitedBiomes / totalBiomes) * 100.0 : 0.0;
        int fillW = (int) (barW * (pct / 100.0));
        if (fillW > 0) gui.fill(barX, 10, barX + fillW, 20, COLOR_PROGRESS);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    class BiomeList extends ObjectSelectionList<BiomeList.BiomeEntry> {
        public BiomeList(Minecraft mc, int width, int height, int y, int itemHeight, List<ResourceLocation> biomes) {
            super(mc, width, height, y, itemHeight);
            biomes.forEach(id -> this.addEntry(new BiomeEntry(id)));
        }

        /**
         * Entries are rebuilt on each filter pass and hold only an id, reading the visited state
         * when drawn.
         */
        public void updateList(List<ResourceLocation> biomes) {
            this.clearEntries();
            biomes.forEach(id -> this.addEntry(new BiomeEntry(id)));
        }

        /**
         * Rows are 30 pixels narrower than the screen, and the scrollbar sits 6 pixels from its
         * right edge.
         */
        @Override public int getRowWidth() { return BiomeListScreen.this.width - 30; }
        @Override protected int getScrollbarPosition() { return BiomeListScreen.this.width - 6; }

        class BiomeEntry extends ObjectSelectionList.Entry<BiomeEntry> {
            private final ResourceLocation id;

            BiomeEntry(ResourceLocation id) { this.id = id; }

            @Override
            public void render(GuiGraphics gui, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
                // Visited state is read every frame, so the icon and colour follow ClientBiomeData
                // at once, while the sort order and header counts stay as last computed.
                boolean visited = ClientBiomeData.hasVisited(id);
                if (index % 2 == 0) gui.fill(left, top, left + width, top + height, 0x11FFFFFF);
                if (hovered) gui.fill(left, top, left + width, top + height, 0x22FFFFFF);

                String icon    = visited ? "✔" : "✘";
                int iconColor  = visited ? COLOR_VISITED : COLOR_UNVISITED;
                gui.drawString(minecraft.font, icon, left + 5, top + 5, iconColor);

                Component biomeName = Component.translatable("biome." + id.getNamespace() + "." + id.getPath());
                // Non-minecraft namespaces get a bracketed tag that uses § codes for gray text and
                // a reset.
                String modTag = id.getNamespace().equals("minecraft") ? "" : " §7[" + id.getNamespace() + "]§r";
                gui.drawString(minecraft.font, biomeName.getString() + modTag, left + 20, top + 5, visited ? COLOR_VISITED : 0xFFCCCCCC);
            }

            /**
             * Narration repeats the translated name followed by visité or non visité.
             */
            @Override
            public Component getNarration() {
                boolean v = ClientBiomeData.hasVisited(id);
                Component biomeName = Component.translatable("biome." + id.getNamespace() + "." + id.getPath());
                return Component.literal(biomeName.getString() + (v ? " (visité)" : " (non visité)"));
            }
        }
    }
}
