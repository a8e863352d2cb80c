// Stand-in (stubs/) for Minecraft's StructureManager: the structure starts kept for each chunk.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {

    private final Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();

    /**
     * Finds only starts added at this chunk; Minecraft also follows references to starts
     * elsewhere.
     */
    public List<StructureStart> m_220477_(ChunkPos chunkPos, Predicate<Structure> structurePredicate) {
        return starts.getOrDefault(chunkPos, List.of()).stream().filter(start -> structurePredicate.test(start.m_226861_())).toList();
    }

    public void addStart(ChunkPos chunkPos, StructureStart start) {
        starts.computeIfAbsent(chunkPos, key -> new ArrayList<>()).add(start);
    }
}
