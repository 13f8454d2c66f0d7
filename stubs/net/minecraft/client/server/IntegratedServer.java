// Stand-in for Minecraft's IntegratedServer: the single-player world the host runs beside its client,
// with its biome registry, and a player's login, walk and respawn as the game posts their events.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class IntegratedServer {
    public final MappedRegistry<Biome> biomeRegistry = new MappedRegistry<>(Registries.BIOME);
    public final Level level = new Level(biomeRegistry);
    private int nextX;

    public Holder<Biome> biome(String id) {
        return biomeRegistry.getHolder(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(id))).orElseThrow();
    }

    /** The client joins with its level and player; the server posts PlayerLoggedInEvent. */
    public ServerPlayer login(String name) {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level(biomeRegistry);
        mc.player = new LocalPlayer(mc.level, name);
        ServerPlayer player = new ServerPlayer(level, name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player steps onto a block of the biome and stays one second: 20 ticks. */
    public void walk(ServerPlayer player, Holder<Biome> biome) {
        BlockPos pos = new BlockPos(nextX += 16, 64, 0);
        level.biomes.put(pos, biome);
        player.setPos(pos);
        for (int i = 0; i < 20; i++) player.tick();
    }

    /** As PlayerList.respawn: the old player is removed (its capabilities invalidated) and cloned. */
    public ServerPlayer respawn(ServerPlayer old) {
        old.invalidateCaps();
        ServerPlayer player = new ServerPlayer(level, old.getName().getString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
