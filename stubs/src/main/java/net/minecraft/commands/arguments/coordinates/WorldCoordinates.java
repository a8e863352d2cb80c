// Stand-in (stubs/) for Minecraft's WorldCoordinates: absolute coordinates only.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public record WorldCoordinates(double x, double y, double z) {

    public static WorldCoordinates m_175085_(double x, double y, double z) {
        return new WorldCoordinates(x, y, z);
    }

    /**
     * The source is ignored here; the game resolves relative coordinates against it.
     */
    public BlockPos m_119568_(CommandSourceStack source) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
