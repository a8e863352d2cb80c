// Stand-in (stubs/) for Minecraft's RegistryAccess: the level's structure registry.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {

    /**
     * Only the structure key resolves here; the game's access holds every dynamic registry.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(Registries.f_256944_, new Registry<>());

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<E>) registry;
    }
}
