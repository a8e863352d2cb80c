// Stand-in (stubs/) for Minecraft's Level: block states by position, air where nothing was set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelHeightAccessor {

    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft:overworld"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /**
     * Unset positions at any height give air, unlike Minecraft's void air beyond build height.
     */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, new BlockState(Blocks.f_50016_));
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
