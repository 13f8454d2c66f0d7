/*
 * Per-player set of visited biome ids, exposed to callers only as a read-only view.
 */
package com.example.biometracker.capability;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class BiomeTrackerCapability {
    private final Set<ResourceLocation> visitedBiomes = new HashSet<>();

    public Set<ResourceLocation> getVisitedBiomes() {
        return Collections.unmodifiableSet(visitedBiomes);
    }

    /**
     * True only on a first addition, so callers can tell a new discovery from a repeat.
     */
    public boolean addBiome(ResourceLocation id) {
        return visitedBiomes.add(id);
    }

    public boolean hasVisited(ResourceLocation id) {
        return visitedBiomes.contains(id);
    }

    /**
     * Clears and refills in place, so earlier read-only views see the new contents.
     */
    public void setVisitedBiomes(Set<ResourceLocation> biomes) {
        visitedBiomes.clear();
        visitedBiomes.addAll(biomes);
    }

    public int getVisitedCount() {
        return visitedBiomes.size();
    }
}
