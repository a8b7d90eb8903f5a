// Stand-in (stubs/) for the game's ChunkGeneratorStructureState: what a level's structure placement would read (the
// stand-in places no structure sets).
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
