// Stand-in (stubs/) for Minecraft's Blocks: air and fire; other blocks are registered on first use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {

    public static final Block f_50016_ = BuiltInRegistries.f_256975_.getOrRegister(new ResourceLocation("minecraft:air"), Block::new);
    public static final FireBlock FIRE = (FireBlock) BuiltInRegistries.f_256975_.getOrRegister(new ResourceLocation("minecraft:fire"), FireBlock::new);
}
