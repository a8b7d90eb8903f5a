// Stand-in (stubs/) for the game's SoundType: the block sound sets the mod names (block sounds are not modelled).
package net.minecraft.world.level.block;

public enum SoundType {
    STONE, MUD, SLIME_BLOCK, BONE_BLOCK, AMETHYST, HONEY_BLOCK, WEEPING_VINES, NETHER_WOOD, GLASS, LANTERN
}
