// Stand-in (stubs/) for Minecraft's LevelHeightAccessor: the mod only passes it on.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
