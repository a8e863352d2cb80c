// Stand-in (stubs/) for Minecraft's StructureStart: a structure and the pieces it placed.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class StructureStart {

    public static final StructureStart f_73561_ = new StructureStart(null, new PiecesContainer(List.of()));
    private final Structure structure;
    private final PiecesContainer pieces;

    public StructureStart(Structure structure, PiecesContainer pieces) {
        this.structure = structure;
        this.pieces = pieces;
    }

    public boolean isValid() {
        return !pieces.m_192748_();
    }

    public BoundingBox m_73601_() {
        return pieces.calculateBoundingBox();
    }

    public Structure m_226861_() {
        return structure;
    }
}
