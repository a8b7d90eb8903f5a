// Stand-in (stubs/) for the game's BiomeManager: named by the generator's signatures, never used by it.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
