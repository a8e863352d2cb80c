// Stand-in (stubs/) for Minecraft's BlockPos; the components are getX, getY and getZ under their SRG names.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {

    public BlockPos m_7495_() {
        return new BlockPos(m_123341_, m_123342_ - 1, m_123343_);
    }

    public BlockPos m_7494_() {
        return new BlockPos(m_123341_, m_123342_ + 1, m_123343_);
    }

    public BlockPos m_122012_() {
        return new BlockPos(m_123341_, m_123342_, m_123343_ - 1);
    }

    public BlockPos m_122019_() {
        return new BlockPos(m_123341_, m_123342_, m_123343_ + 1);
    }

    public BlockPos m_122029_() {
        return new BlockPos(m_123341_ + 1, m_123342_, m_123343_);
    }

    public BlockPos m_122024_() {
        return new BlockPos(m_123341_ - 1, m_123342_, m_123343_);
    }

    public Vec3 m_252807_() {
        return new Vec3(m_123341_ + 0.5, m_123342_ + 0.5, m_123343_ + 0.5);
    }
}
