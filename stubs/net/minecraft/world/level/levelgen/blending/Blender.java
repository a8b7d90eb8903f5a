// Stand-in (stubs/) for the game's Blender: named by the generator's signatures, never used by it.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
