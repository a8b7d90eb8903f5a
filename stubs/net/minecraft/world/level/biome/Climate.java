// Stand-in (stubs/) for the game's Climate: the sampler type biome sources are handed (the stand-in has none).
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {
    }

    public interface Sampler {
    }
}
