// Stand-in (stubs/) for the game's RandomState: random factories derived from the world seed and a name.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.Identifier;

public final class RandomState {
    private final long seed;

    private RandomState(long seed) {
        this.seed = seed;
    }

    public static RandomState create(long seed) {
        return new RandomState(seed);
    }

    public PositionalRandomFactory getOrCreateRandomFactory(Identifier name) {
        return new PositionalRandomFactory(seed ^ name.toString().hashCode() * 0x9E3779B97F4A7C15L);
    }
}
