// Stand-in (stubs/) for the game's StructureSet: named by the generator's signatures, never used by it.
package net.minecraft.world.level.levelgen.structure;

public class StructureSet {
}
