// Stand-in (stubs/) for Minecraft's BiomeSource: the mod only passes it on.
package net.minecraft.world.level.biome;

public class BiomeSource {
}
