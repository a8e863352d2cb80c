// Stand-in (stubs/) for Minecraft's DimensionDataStorage: each SavedData is read from <folder>/<name>.dat on
// first use and written back there by save when it is dirty.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = dataFolder.resolve(key + ".dat");
            try {
                return Files.exists(file) ? load.apply(CompoundTag.read(file)) : create.get();
            } catch (IOException e) {
                // A failed read throws here, where Minecraft logs the error and falls back to new
                // data.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                entry.getValue().m_7176_(new CompoundTag()).write(dataFolder.resolve(entry.getKey() + ".dat"));
                entry.getValue().setDirty(false);
            }
        }
    }
}
