// Stand-in (stubs/) for the game's HolderLookup: named by the generator's signatures, never used by it.
package net.minecraft.core;

public interface HolderLookup<T> {
}
