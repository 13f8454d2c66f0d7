/*
 * Gives each entity it is attached to one tracker, reached through CAPABILITY and saved with the
 * entity as a compound holding one list of string ids. Saving writes each visited id out as text.
 * Loading parses every string back and replaces the tracker's whole set, so an absent or empty
 * list leaves an empty set.
 */
package com.example.biometracker.capability;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attache un BiomeTrackerCapability au joueur et le sauvegarde avec lui.
 */
public class BiomeTrackerProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * Looked up by the token's generic type; the test checks isRegistered on it once the mod has
     * loaded.
     */
    public static final Capability<BiomeTrackerCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    private final BiomeTrackerCapability tracker = new BiomeTrackerCapability();
    /**
     * One optional per provider, wrapping the same tracker, so every lookup on this entity reaches
     * that instance.
     */
    private final LazyOptional<BiomeTrackerCapability> optional = LazyOptional.of(() -> tracker);

    /**
     * Hands out the tracker for CAPABILITY only; any other capability gets an empty optional.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return CAPABILITY.orEmpty(cap, optional);
    }

    // Les biomes visités sont stockés comme une liste d'ids "namespace:path"
    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        tracker.getVisitedBiomes().forEach(id -> list.add(StringTag.valueOf(id.toString())));
        CompoundTag tag = new CompoundTag();
        tag.put("visited_biomes", list);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        // Only string entries are read; a missing key or a list of another element type gives an
        // empty list, which clears the set.
        ListTag list = tag.getList("visited_biomes", Tag.TAG_STRING);
        Set<ResourceLocation> biomes = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            // ResourceLocation.parse throws on a malformed id, so one bad saved entry fails the
            // whole load.
            biomes.add(ResourceLocation.parse(list.getString(i)));
        }
        tracker.setVisitedBiomes(biomes);
    }
}
