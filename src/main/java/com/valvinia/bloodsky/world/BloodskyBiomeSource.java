package com.valvinia.bloodsky.world;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

/**
 * Places biomes by the terrain zone reported by {@link TerrainShaper}:
 * zone 1 is the wastes, 2 the basin, 3 the forest and anything else the
 * expanse.
 */
public class BloodskyBiomeSource extends BiomeSource {

    public static final MapCodec<BloodskyBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Biome.CODEC.fieldOf("expanse").forGetter(s -> s.expanse),
                    Biome.CODEC.fieldOf("wastes").forGetter(s -> s.wastes),
                    Biome.CODEC.fieldOf("basin").forGetter(s -> s.basin),
                    Biome.CODEC.fieldOf("forest").forGetter(s -> s.forest)
            ).apply(instance, BloodskyBiomeSource::new));

    private final Holder<Biome> expanse;
    private final Holder<Biome> wastes;
    private final Holder<Biome> basin;
    private final Holder<Biome> forest;
    // Starts with a seed-0 shaper; the generator swaps in the shaper built from
    // the runtime seed when its level is made.
    private volatile TerrainShaper shaper = new TerrainShaper(0L);
    private volatile boolean seedBound;

    public BloodskyBiomeSource(
            Holder<Biome> expanse, Holder<Biome> wastes,
            Holder<Biome> basin, Holder<Biome> forest
    ) {
        this.expanse = expanse;
        this.wastes = wastes;
        this.basin = basin;
        this.forest = forest;
    }

    /**
     * Adopt the generator's shaper so biomes and terrain use the same zones.
     * Only the first binding takes effect.
     */
    void bindSeed(TerrainShaper shared) {
        // Only the first call takes effect and later calls are ignored. The generator binds its
        // shaper when its level is made, before any biome is looked up.
        if (!seedBound) {
            this.shaper = shared;
            this.seedBound = true;
        }
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Must list every holder getNoiseBiome can return.
        return Stream.of(expanse, wastes, basin, forest);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        // Quart coordinates are block coordinates divided by 4, so quart 3 is block 12 and quart
        // -1 is block -4. Y is ignored, so every height in a column gets the same biome.
        int blockX = quartX << 2;
        int blockZ = quartZ << 2;
        return switch (shaper.zone(blockX, blockZ)) {
            case TerrainShaper.ZONE_WASTES -> wastes;
            case TerrainShaper.ZONE_BASIN -> basin;
            case TerrainShaper.ZONE_FOREST -> forest;
            default -> expanse;
        };
    }
}
