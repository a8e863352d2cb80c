// Stand-in (stubs/) for Minecraft's PiecesContainer: the placed pieces, each a bounding box.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public record PiecesContainer(List<BoundingBox> pieces) {

    public boolean m_192748_() {
        return pieces.isEmpty();
    }

    public BoundingBox calculateBoundingBox() {
        return pieces.stream().reduce(BoundingBox::encapsulating).orElseThrow();
    }
}
