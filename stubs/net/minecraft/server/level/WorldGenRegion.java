// Stand-in (stubs/) for the game's WorldGenRegion: named by the generator's signatures, never used by it.
package net.minecraft.server.level;

public class WorldGenRegion {
}
