// Stand-in (stubs/) for Minecraft's RandomState: the mod only passes it on.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
