// Stand-in (stubs/) for Minecraft's ChunkPos: a 16 by 16 column of blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public BlockPos m_45615_() {
        return new BlockPos(x << 4, 0, z << 4);
    }
}
