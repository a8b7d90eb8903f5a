// Stand-in (stubs/) for the game's LevelHeightAccessor: a height range; max Y is inclusive.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();

    int getMinY();

    default int getMaxY() {
        return getMinY() + getHeight() - 1;
    }
}
