// Stand-in (stubs/) for Minecraft's FireBlock: onPlace only notes that it ran, so the console can tell.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {

    public boolean placeRan;

    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        placeRan = true;
    }
}
