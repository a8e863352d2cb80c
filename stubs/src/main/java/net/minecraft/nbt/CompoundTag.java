// Stand-in (stubs/) for Minecraft's CompoundTag: integer entries, saved as plain "key=value" lines.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag {

    private final Map<String, Integer> values = new TreeMap<>();

    public int m_128451_(String key) {
        return values.getOrDefault(key, 0);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** Host part: reads a tag written by write. */
    public static CompoundTag read(Path file) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (String line : Files.readAllLines(file)) {
            int split = line.lastIndexOf('=');
            tag.m_128405_(line.substring(0, split), Integer.parseInt(line.substring(split + 1)));
        }
        return tag;
    }

    /** Host part: writes one line per entry. */
    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, values.entrySet().stream().map(entry -> entry.getKey() + "=" + entry.getValue() + "\n").collect(Collectors.joining()));
    }
}
