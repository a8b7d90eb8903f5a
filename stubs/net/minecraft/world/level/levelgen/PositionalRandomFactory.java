// Stand-in (stubs/) for the game's PositionalRandomFactory: a seeded random stream for each block position.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public final class PositionalRandomFactory {
    private final long seed;

    PositionalRandomFactory(long seed) {
        this.seed = seed;
    }

    public RandomSource at(int x, int y, int z) {
        return RandomSource.create(seed ^ x * 3129871L ^ z * 116129781L ^ y * 0x5DEECE66DL);
    }
}
