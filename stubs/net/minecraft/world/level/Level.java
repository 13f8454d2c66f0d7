// Stand-in for Minecraft's Level: its biome registry and which biome lies at which block position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Level implements RegistryAccess {
    public final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    private final Registry<Biome> biomeRegistry;

    public Level(Registry<Biome> biomeRegistry) {
        this.biomeRegistry = biomeRegistry;
    }

    /**
     * A position with no entry gives null here, whereas Minecraft's Level always gives a biome
     * holder.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biomes.get(pos);
    }

    public RegistryAccess registryAccess() { return this; }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (!key.equals(Registries.BIOME)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) biomeRegistry;
    }
}
