// Stand-in (stubs/) for the game's Half.
package net.minecraft.world.level.block.state.properties;

public enum Half {
    BOTTOM
}
