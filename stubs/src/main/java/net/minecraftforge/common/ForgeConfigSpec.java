// Stand-in (stubs/) for Forge's ForgeConfigSpec, backed by night-config's TOML file: on load, missing keys are
// filled and wrong-typed values set to their default, with the comments written; a change to the file is read
// again, as Forge's file watcher does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Host part: loads the file, writing it when anything was corrected, and watches it for changes. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
            CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            read(config);
            FileWatcher.defaultInstance().addWatch(file, () -> {
                read(config);
                System.out.println("Config file " + file.getFileName() + " changed, reloaded");
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void read(CommentedFileConfig config) {
        config.load();
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            Object current = config.get(value.path);
            if (current == null || current.getClass() != value.defaultValue.getClass()) {
                if (current != null) {
                    System.out.println("Incorrect key " + String.join(".", value.path) + " was corrected from " + current + " to its default, " + value.defaultValue);
                }
                config.set(value.path, value.defaultValue);
                corrected = true;
            }
            value.set(config.get(value.path));
        }
        if (corrected) {
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class Builder {

        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            takeComment(List.copyOf(currentPath));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), defaultValue));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, build());
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            takeComment(value.path);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(path, comment);
            }
            comment = null;
        }
    }

    public static class ConfigValue<T> {

        final List<String> path;
        final T defaultValue;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        private void set(Object value) {
            this.value = (T) value;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
