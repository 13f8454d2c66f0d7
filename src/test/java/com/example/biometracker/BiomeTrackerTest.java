/*
 * Runs the mod end to end on the test host: each test starts a fresh world, logs a player in, then
 * walks, ticks, presses keys or buttons and checks the server-side set, the client's copy in
 * ClientBiomeData, the lines in mc.shown and what a rendered screen records. ModSettings and
 * ClientBiomeData are static, so setup resets both before login. Screen checks index into the
 * order in which texts are drawn.
 */
package com.example.biometracker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.biometracker.capability.BiomeTrackerProvider;
import com.example.biometracker.client.ClientEventHandler;
import com.example.biometracker.client.gui.BiomeListScreen;
import com.example.biometracker.client.gui.BiomeStatsScreen;
import com.example.biometracker.example.BiomeTrackerExample;
import com.example.biometracker.network.ClientBiomeData;
import com.example.biometracker.network.PacketHandler;

import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod loaded on the client of the stand-in host, with a player logged into the example's world. */
class BiomeTrackerTest {
    static final Set<ResourceLocation> PLAINS = Set.of(ResourceLocation.parse("minecraft:plains"));
    IntegratedServer server;
    ServerPlayer player;
    Minecraft mc;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = BiomeTrackerExample.start(Dist.CLIENT);
        // The flags are static and some tests turn them off, so each test starts with all three
        // on.
        ModSettings.playDiscoverySound = ModSettings.showChatMessage = ModSettings.showOnScreenMessage = true;
        // Cleared before login so one test's synced set cannot leak into the next.
        ClientBiomeData.setVisitedBiomes(Set.of());
        mc = Minecraft.getInstance();
        player = server.login("Steve");
    }

    /**
     * Moves 16 blocks along x onto a fresh block of that biome and runs 20 ticks, enough for one
     * recording beat.
     */
    void walk(String id) { server.walk(player, server.biome(id)); }

    static Set<ResourceLocation> tracked(Player player) {
        // Throws if the player has no tracker, so a missing capability fails here instead of
        // reading as an empty set.
        return player.getCapability(BiomeTrackerProvider.CAPABILITY).resolve().orElseThrow().getVisitedBiomes();
    }

    // --- Loading, trackers, tracking on the server ---

    @Test
    void loadingOnTheClientWiresCapabilityKeyAndConfigScreen() {
        assertTrue(BiomeTrackerProvider.CAPABILITY.isRegistered());
        assertEquals(List.of(ClientEventHandler.OPEN_GUI_KEY), mc.keyMappings);
        assertTrue(ModContainer.getActive().getCustomExtension(ConfigScreenFactory.class).isPresent());
        assertTrue(player.getCapability(BiomeTrackerProvider.CAPABILITY).isPresent());
        // A plain anonymous Entity gets no tracker, unlike the player above.
        assertFalse(new Entity(server.level) {}.getCapability(BiomeTrackerProvider.CAPABILITY).isPresent());
    }

    @Test
    void aDedicatedServerRegistersNoClientPart() throws ReflectiveOperationException {
        // The key is added by hand; with no client tick handler registered, the press is still
        // unread after the tick.
        BiomeTrackerExample.start(Dist.DEDICATED_SERVER);
        assertTrue(ModContainer.getActive().getCustomExtension(ConfigScreenFactory.class).isEmpty());
        mc.keyMappings.add(ClientEventHandler.OPEN_GUI_KEY);
        KeyMapping.click(GLFW.GLFW_KEY_B);
        mc.tick();
        assertTrue(ClientEventHandler.OPEN_GUI_KEY.consumeClick(), "no input handler read the press");
    }

    @Test
    void theBiomeUnderfootIsRecordedOnTheSecondAndSent() {
        // The player is not moved, so only the tick count matters: 19 ticks record nothing, the
        // 20th records plains and syncs it.
        server.level.biomes.put(player.blockPosition(), server.biome("minecraft:plains"));
        for (int i = 0; i < 19; i++) player.tick();
        assertEquals(Set.of(), tracked(player), "START phase and ticks off the 20-tick beat");
        player.tick();
        assertEquals(PLAINS, tracked(player));
        assertEquals(PLAINS, ClientBiomeData.getVisitedBiomes());
    }

    @Test
    void aKnownBiomeSendsNothingAndClientTicksRecordNothing() {
        walk("minecraft:plains");
        // With the client copy cleared, walking into the known plains again must leave it empty,
        // so no packet goes out when nothing is added.
        ClientBiomeData.setVisitedBiomes(Set.of());
        walk("minecraft:plains");
        assertEquals(Set.of(), ClientBiomeData.getVisitedBiomes());

        // Ticking the client's own player over plains records nothing; only the server player
        // records.
        mc.level.biomes.put(mc.player.blockPosition(), server.biome("minecraft:plains"));
        for (int i = 0; i < 20; i++) mc.player.tick();
        assertEquals(Set.of(), tracked(mc.player));
    }

    @Test
    void aHolderWithoutKeyFallsBackToTheRegistry() {
        // Holder.direct carries no key, yet plains is recorded, so the id comes from looking the
        // biome value up in the registry.
        server.walk(player, Holder.direct(server.biome("minecraft:plains").value()));
        assertEquals(PLAINS, tracked(player));
    }

    // --- Keeping the set, sync and network ---

    @Test
    void aSavedPlayerLoadsItsSetAndGetsItAtLogin() {
        walk("minecraft:plains");
        // The saved NBT carries the capability, so a fresh player loaded from it has the set
        // before the login event resends it.
        CompoundTag saved = player.saveWithoutId(new CompoundTag());
        ClientBiomeData.setVisitedBiomes(Set.of());
        ServerPlayer loaded = new ServerPlayer(server.level, "Steve");
        loaded.load(saved);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(loaded));
        assertEquals(PLAINS, tracked(loaded));
        assertEquals(PLAINS, ClientBiomeData.getVisitedBiomes());
    }

    @Test
    void theRespawnedPlayerKeepsTheSetAndIsSentIt() {
        walk("minecraft:plains");
        ClientBiomeData.setVisitedBiomes(Set.of());
        // respawn invalidates the old player's capabilities before the clone event, so the set has
        // to cross over during the clone.
        assertEquals(PLAINS, tracked(server.respawn(player)));
        assertEquals(PLAINS, ClientBiomeData.getVisitedBiomes());
    }

    @Test
    void theSyncPacketCarriesTheWholeSetToTheClient() {
        Set<ResourceLocation> biomes = Set.of(ResourceLocation.parse("a:b"), ResourceLocation.parse("minecraft:plains"));
        PacketHandler.INSTANCE.send(new PacketHandler.SyncBiomesPacket(biomes), PacketDistributor.PLAYER.with(player));
        assertEquals(biomes, ClientBiomeData.getVisitedBiomes());
    }

    // --- Notifications ---

    List<String> shownWalking(String id) {
        // Strips each line from its first space to the last biome.minecraft. prefix: "[chat] 🌿
        // Nouveau biome découvert : biome.minecraft.desert" becomes "[chat] desert", while the
        // sound line has no such prefix and stays whole.
        mc.shown.clear();
        walk(id);
        return mc.shown.stream().map(line -> line.replaceAll(" .*biome\\.minecraft\\.", " ")).toList();
    }

    @Test
    void eachBiomeAddedAfterTheFirstSyncIsNotified() {
        // The first walk after login shows nothing; desert then gives sound, chat and title, in
        // that order.
        assertEquals(List.of(), shownWalking("minecraft:plains"));
        mc.shown.clear();
        walk("minecraft:desert");
        assertEquals(List.of("[sound] minecraft:entity.experience_orb.pickup",
                "[chat] 🌿 Nouveau biome découvert : biome.minecraft.desert",
                "[title] Biome Découvert ! / biome.minecraft.desert"), mc.shown);
        // After LoggingOut the next sync counts as the first again, so the_end shows nothing.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of(), shownWalking("minecraft:the_end"), "first sync after leaving the world");
    }

    @Test
    void eachFlagSilencesOnlyItsOwnChannel() {
        // Plains first, so later walks would notify on every channel; each flag turned off drops
        // just its own line.
        walk("minecraft:plains");
        ModSettings.playDiscoverySound = false;
        assertEquals(List.of("[chat] desert", "[title] desert"), shownWalking("minecraft:desert"));
        ModSettings.showChatMessage = false;
        assertEquals(List.of("[title] the_end"), shownWalking("minecraft:the_end"));
        ModSettings.showOnScreenMessage = false;
        assertEquals(List.of(), shownWalking("minecraft:the_void"));
    }

    // --- Screens ---

    @Test
    void pressingBInAWorldOpensTheBiomeList() {
        // The press is read at the tick's END phase, and login has set the client level and
        // player, so the list opens.
        KeyMapping.click(GLFW.GLFW_KEY_B);
        mc.tick();
        assertInstanceOf(BiomeListScreen.class, mc.screen);
    }

    GuiGraphics render() {
        // A new GuiGraphics per call, so its lists hold one frame and can be compared by index.
        GuiGraphics gui = new GuiGraphics();
        mc.screen.render(gui, 0, 0, 0);
        return gui;
    }

    List<String> texts() { return render().texts.stream().map(GuiGraphics.Text::text).toList(); }

    <T> T widget(Class<T> type, String label) {
        // A null label takes the first widget of the type; a label is compared through a Button
        // cast, so give one only with Button.
        return mc.screen.renderables.stream().filter(type::isInstance).map(type::cast)
                .filter(w -> label == null || ((Button) w).getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    @Test
    void theListShowsVisitedBiomesFirstThenByIdWithTheirMarkAndCounts() {
        walk("minecraft:the_void");
        walk("minecraft:desert");
        mc.setScreen(new BiomeListScreen());
        // Visited biomes first, then unvisited, each group by full id, so examplemod:crystal_grove
        // precedes the minecraft ids and carries its namespace tag.
        assertEquals(List.of("✔", "biome.minecraft.desert", "✔", "biome.minecraft.the_void",
                "✘", "biome.examplemod.crystal_grove §7[examplemod]§r", "✘", "biome.minecraft.nether_wastes",
                "✘", "biome.minecraft.plains", "✘", "biome.minecraft.the_end"), texts().subList(2, 14));
        List<GuiGraphics.Text> drawn = render().texts;
        // Index 2 is the first check mark, in green; index 6 the first cross, in red.
        assertEquals(List.of(0xFF55FF55, 0xFFFF5555), List.of(drawn.get(2).color(), drawn.get(6).color()));
        assertTrue(texts().contains("2 / 6"));
    }

    @Test
    void searchAndDimensionFilterNarrowTheListAndItsCounts() {
        walk("minecraft:plains");
        mc.setScreen(new BiomeListScreen());
        // The raw id matches: "minecraft:" keeps the five minecraft biomes, one of them visited.
        widget(EditBox.class, null).setValue("minecraft:");
        assertTrue(texts().contains("1 / 5"), "the raw id matches");
        widget(EditBox.class, null).setValue("");

        Button filter = widget(Button.class, "Tous les biomes");
        filter.onPress();
        // Overworld holds plains, desert and crystal_grove; plains is visited, and 1 / 3 fills 33
        // pixels, from x 317 to 350.
        assertTrue(texts().containsAll(List.of("Overworld", "1 / 3")));
        assertTrue(render().fills.contains(new GuiGraphics.Fill(317, 10, 350, 20, 0xFF44AAFF)), "bar filled to a third");
        // This press and the next two go Nether, End, then Autres, which holds only the untagged
        // the_void, unvisited, so no fill is drawn.
        filter.onPress();
        filter.onPress();
        filter.onPress();
        assertTrue(texts().containsAll(List.of("Autres", "biome.minecraft.the_void", "0 / 1")));
        assertFalse(render().fills.stream().anyMatch(f -> f.color() == 0xFF44AAFF), "no fill at 0");
        filter.onPress();
        assertEquals("Tous les biomes", filter.getMessage().getString());
    }

    void pressTogglesOff(String... labels) {
        // Each label's toggle must go from ON to OFF; afterwards all three flags must be false, so
        // pass one label per flag.
        for (String label : labels) {
            Button toggle = widget(Button.class, label + " : ON");
            toggle.onPress();
            assertEquals(label + " : OFF", toggle.getMessage().getString());
        }
        assertFalse(ModSettings.playDiscoverySound || ModSettings.showChatMessage || ModSettings.showOnScreenMessage);
    }

    @Test
    void theStatsScreenCountsEachBiomeUnderItsFirstDimensionAndGoesBack() {
        // a:rift carries both End and Nether tags but is counted under Nether only: Nether 1 / 2,
        // End 0 / 1, total 2 / 7.
        server.biomeRegistry.register(ResourceLocation.parse("a:rift"), new Biome(), BiomeTags.IS_END, BiomeTags.IS_NETHER);
        walk("minecraft:plains");
        walk("a:rift");
        mc.setScreen(new BiomeListScreen());
        Screen list = mc.screen;
        widget(Button.class, "Infos / Stats").onPress();
        assertInstanceOf(BiomeStatsScreen.class, mc.screen);

        // Per-dimension and total percentages are whole, 2 / 7 = 28.57 giving 29%, while the
        // explored line keeps one decimal, 28.6%.
        assertEquals(List.of("Overworld :", "1 / 3", "33%", "Le Nether :", "1 / 2", "50%", "The End :", "0 / 1", "0%",
                "Autres :", "0 / 1", "0%", "§lTOTAL GÉNÉRAL :", "2 / 7", "29%", "28.6% Exploré"), texts().subList(5, 21));
        assertTrue(render().fills.contains(new GuiGraphics.Fill(93, 145, 161, 155, 0xFF44AAFF)));

        pressTogglesOff("Son", "Chat", "Ecran");
        // Retour restores the same list screen instance; Fermer then leaves no screen open.
        widget(Button.class, "Retour").onPress();
        assertSame(list, mc.screen);
        widget(Button.class, "Fermer").onPress();
        assertNull(mc.screen);
    }

    @Test
    void theConfigScreenFromTheModsListTogglesTheFlagsAndGoesBack() {
        Screen modsList = new Screen(Component.literal("Mods")) {};
        // The factory gets the mods list as parent, which Retour must bring back.
        mc.setScreen(ModContainer.getActive().getCustomExtension(ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(mc, modsList));
        pressTogglesOff("Son découverte", "Messages Chat", "Messages Ecran");
        widget(Button.class, "Retour").onPress();
        assertSame(modsList, mc.screen);
    }
}
