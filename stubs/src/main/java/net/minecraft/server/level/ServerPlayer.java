// Stand-in (stubs/) for Minecraft's ServerPlayer: the one player, at a block position.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private BlockPos position = new BlockPos(0, 64, 0);

    public BlockPos m_20183_() {
        return position;
    }

    public void teleportTo(BlockPos position) {
        this.position = position;
    }
}
