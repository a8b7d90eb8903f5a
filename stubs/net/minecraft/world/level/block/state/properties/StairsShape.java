// Stand-in (stubs/) for the game's StairsShape.
package net.minecraft.world.level.block.state.properties;

public enum StairsShape {
    STRAIGHT
}
