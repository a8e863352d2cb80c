// Stand-in (stubs/) for Minecraft's StructurePiecesBuilder: a piece is its bounding box.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePiecesBuilder {

    private final List<BoundingBox> pieces = new ArrayList<>();

    public void addPiece(BoundingBox piece) {
        pieces.add(piece);
    }

    public PiecesContainer m_192780_() {
        return new PiecesContainer(List.copyOf(pieces));
    }
}
