// Stand-in for Minecraft's Biome: a value of the biome registry, with nothing of world generation.
package net.minecraft.world.level.biome;

public class Biome {
}
