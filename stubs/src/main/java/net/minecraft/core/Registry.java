// Stand-in (stubs/) for Minecraft's Registry: ids to values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }

    /** Host part: the value registered under id, registering a new one on first use. */
    public T getOrRegister(ResourceLocation id, Supplier<? extends T> factory) {
        return values.computeIfAbsent(id, key -> {
            T value = factory.get();
            keys.put(value, key);
            return value;
        });
    }
}
