// Stand-in (stubs/) for the game's MapColor: the colours the mod's blocks name (maps are not modelled).
package net.minecraft.world.level.material;

public enum MapColor {
    COLOR_RED, COLOR_ORANGE, COLOR_BLACK, NETHER, CRIMSON_HYPHAE, CRIMSON_STEM, SAND
}
