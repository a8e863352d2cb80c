// Stand-in (stubs/) for Minecraft's BlockState: a block with no properties; the component is getBlock.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block m_60734_) {
}
