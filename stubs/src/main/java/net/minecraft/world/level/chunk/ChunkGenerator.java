// Stand-in (stubs/) for Minecraft's ChunkGenerator: the mod only passes it on.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
