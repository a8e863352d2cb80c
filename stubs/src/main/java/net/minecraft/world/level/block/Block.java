// Stand-in (stubs/) for Minecraft's Block: identified by its key in BuiltInRegistries.f_256975_.
package net.minecraft.world.level.block;

public class Block {
}
