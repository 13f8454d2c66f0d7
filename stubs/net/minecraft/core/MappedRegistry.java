// Stand-in for Minecraft's MappedRegistry: the registry the host fills, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @SafeVarargs
    public final Holder.Reference<T> register(ResourceLocation id, T value, TagKey<T>... tags) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value, Set.of(tags));
        // An id registered twice just replaces its holder here, whereas Minecraft's MappedRegistry
        // throws on a duplicate key.
        holders.put(id, holder);
        return holder;
    }

    public ResourceLocation getKey(T value) {
        return holders.values().stream().filter(h -> h.value() == value)
                .map(h -> h.key().location()).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(holders.keySet());
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(holders.get(key.location()));
    }
}
