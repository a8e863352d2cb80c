// Stand-in (stubs/) for Minecraft's Holder: only the type that biome predicates take.
package net.minecraft.core;

public interface Holder<T> {
}
