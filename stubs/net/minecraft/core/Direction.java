// Stand-in (stubs/) for the game's Direction: the facings and the axis the mod names.
package net.minecraft.core;

public enum Direction {
    NORTH, SOUTH, WEST, EAST;

    public enum Axis {
        Y
    }
}
