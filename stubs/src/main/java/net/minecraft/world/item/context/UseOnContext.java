// Stand-in (stubs/) for Minecraft's UseOnContext: the level and the block clicked.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record UseOnContext(Level level, BlockPos clickedPos) {
}
