// Stand-in (stubs/) for Minecraft's Biome: the mod only passes it on.
package net.minecraft.world.level.biome;

public class Biome {
}
