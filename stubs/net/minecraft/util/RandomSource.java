// Stand-in (stubs/) for the game's RandomSource: a seeded random stream.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    private static final long serialVersionUID = 1L;

    private RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }
}
