// Stand-in (stubs/) for the game's StructureManager: named by the generator's signatures, never used by it.
package net.minecraft.world.level;

public class StructureManager {
}
