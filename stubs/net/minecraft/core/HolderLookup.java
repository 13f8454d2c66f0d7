// Stand-in for Minecraft's HolderLookup: only its Provider, handed to NBT serialisation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
