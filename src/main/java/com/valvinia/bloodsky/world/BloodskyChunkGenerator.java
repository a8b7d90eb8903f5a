package com.valvinia.bloodsky.world;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.registry.BSBlocks;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/**
 * Builds the dimension column by column from the seed's {@link TerrainShaper}:
 * a crust with spikes hanging below it, decoration under the spikes, and
 * islands in the band between y 64 and 176.
 */
public class BloodskyChunkGenerator extends ChunkGenerator {

    public static final MapCodec<BloodskyChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(i ->
            i.group(
                    BloodskyBiomeSource.CODEC.codec()
                            .fieldOf("biome_source")
                            .forGetter(g -> (BloodskyBiomeSource) g.getBiomeSource())
            ).apply(i, BloodskyChunkGenerator::new));

    // Random stream the terrain seed is drawn from.
    private static final Identifier SEED_SOURCE = Bloodsky.id("terrain");

    private volatile TerrainShaper shaper;

    public BloodskyChunkGenerator(BloodskyBiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Built lazily because the seed comes from the RandomState, which the generator is first handed
     * when its level is made (createState). The same world seed always draws the same long from the
     * factory at (0, 0, 0).
     */
    private TerrainShaper shaper(RandomState randomState) {
        TerrainShaper current = shaper;
        if (current != null) return current;
        synchronized (this) {
            // Double-checked so only one shaper is built and bound to the biome source.
            if (shaper == null) {
                long seed = randomState
                        .getOrCreateRandomFactory(SEED_SOURCE)
                        .at(0, 0, 0)
                        .nextLong();
                TerrainShaper created = new TerrainShaper(seed);
                // The biome source is bound before the volatile field is written, so any thread
                // that reads a non-null shaper also sees the biome source using that same shaper.
                if (getBiomeSource() instanceof BloodskyBiomeSource biomeSource) {
                    biomeSource.bindSeed(created);
                }
                shaper = created;
            }
            return shaper;
        }
    }

    /** Builds the shaper as the level is made, so the biome source has the seed before any biome is asked for. */
    @Override
    public ChunkGeneratorStructureState createState(
            HolderLookup<StructureSet> structureSets, RandomState randomState, long seed) {
        shaper(randomState);
        return super.createState(structureSets, randomState, seed);
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(
            Blender blender,
            RandomState randomState,
            StructureManager structureManager,
            ChunkAccess chunk
    ) {
        TerrainShaper terrain = shaper(randomState);
        ChunkPos pos = chunk.getPos();
        ChunkSink sink = new ChunkSink(chunk);
        int startX = pos.getMinBlockX();
        int startZ = pos.getMinBlockZ();

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                buildColumn(sink, terrain, startX + dx, startZ + dz);
            }
        }

        BloodskyStructures.generate(sink, terrain, pos);
        return CompletableFuture.completedFuture(chunk);
    }

    private void buildColumn(ChunkSink sink, TerrainShaper terrain, int wx, int wz) {
        int crust = terrain.crustUnderside(wx, wz);
        int spike = terrain.spikeDepth(wx, wz);
        // Spike tip, where the column walk starts. With crust 250 and spike 30 the walk runs from
        // 220 up to 319. It does nothing if the tip lies above 319.
        int naturalFloor = crust - spike;
        int zone = terrain.zone(wx, wz);
        Palette palette = Palette.forZone(zone);

        // One walk from the spike tip up to the top of the column; openings in
        // the crust expose their own surface layers.
        boolean openAbove = true;
        for (int y = naturalFloor; y <= TerrainShaper.CEILING_Y; y++) {
            // Every cell below the crust underside is solid. Above it, crustSolid decides, so
            // openings can appear in the crust.
            boolean solid = y < crust || terrain.crustSolid(wx, y, wz, crust);
            if (!solid) {
                openAbove = true;
                continue;
            }
            // Distance from the spike tip. A cell is turf when the cell before it was open, soil
            // within 3 cells of the tip, and otherwise ore or rock.
            int fromFloor = y - naturalFloor;
            BlockState state = stateFor(terrain, palette, wx, y, wz, fromFloor, openAbove);
            sink.set(wx, y, wz, state);
            openAbove = false;
        }

        // Pools and roots in the air cell just below the spike tip.
        decorate(sink, terrain, palette, zone, wx, naturalFloor, wz);

        // Island band.
        boolean airAbove = true;
        for (int y = 64; y <= 176; y++) {
            if (!terrain.islandSolid(wx, y, wz)) {
                airAbove = true;
                continue;
            }
            // Island cells never get soil. The top of each solid run is turf, because airAbove is
            // checked first. Every other island cell gets 4, which skips the soil rule.
            int fromFloor = airAbove ? 0 : 4;
            sink.set(wx, y, wz, stateFor(terrain, palette, wx, y, wz, fromFloor, airAbove));
            airAbove = false;
        }
    }

    private BlockState stateFor(TerrainShaper terrain, Palette palette, int wx, int y, int wz, int fromFloor, boolean airAbove) {
        if (airAbove) return palette.turf();
        if (fromFloor <= 3) return palette.soil();

        // Sparse ores placed cell by cell inside the rock mass.
        double ore = terrain.scatter(wx + y * 31, wz, 7);
        if (ore < 0.0035) {
            return BSBlocks.BLOOD_CRYSTAL_ORE.get().defaultBlockState();
        }
        // Limited to the first 17 cells above the spike tip. Island cells, which always pass 4,
        // can also get it.
        if (fromFloor < 18 && terrain.scatter(wx, wz + y * 17, 11) < 0.003) {
            return BSBlocks.ICHOR_ORE.get().defaultBlockState();
        }
        // The deep block appears only in the top 26 layers, y 294 to 319.
        if (y > 293 && terrain.scatter(wx + y, wz, 13) < 0.12) {
            return palette.deep();
        }
        return palette.rock();
    }

    private void decorate(
            ChunkSink sink, TerrainShaper terrain, Palette palette,
            int zone, int wx, int naturalFloor, int wz
    ) {
        int rim = naturalFloor - 1;
        // A rim at or below -64 is skipped.
        if (rim <= -64) return;

        double roll = terrain.scatter(wx, wz, 23);
        // The basin places pools, the forest and the expanse place roots, and the wastes and any
        // other zone place nothing. One roll serves every zone, so a column gets at most one
        // decoration.
        if (zone == TerrainShaper.ZONE_BASIN && roll < 0.09) {
            // setIfAir leaves any block already in that cell untouched.
            sink.setIfAir(wx, rim, wz, BSBlocks.BLOOD_POOL.get().defaultBlockState());
        } else if (zone == TerrainShaper.ZONE_FOREST && roll < 0.13
                || zone == TerrainShaper.ZONE_EXPANSE && roll < 0.05) {
            sink.setIfAir(wx, rim, wz, BSBlocks.HEARTROOT.get().defaultBlockState());
        }
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // Surface blocks are already placed in fillFromNoise.
    }

    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {
        // No carvers.
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        // No worldgen mob spawns.
    }

    @Override
    public int getGenDepth() {
        // 384 is the span from -64 to 319 inclusive: 319 - (-64) + 1.
        return 384;
    }

    @Override
    public int getSeaLevel() {
        return BloodskyDimension.MIN_Y;
    }

    @Override
    public int getMinY() {
        return BloodskyDimension.MIN_Y;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        TerrainShaper terrain = shaper(randomState);
        int floorY = terrain.crustUnderside(x, z) - terrain.spikeDepth(x, z);
        // An island over the spike tip is the column's top, as in buildColumn and getBaseColumn.
        for (int y = 64; y <= 176 && y < floorY; y++) {
            if (terrain.islandSolid(x, y, z)) {
                floorY = y;
                break;
            }
        }
        // Generator heights pass through ChunkSink.mirror before they are reported to the game.
        // The result is the mirrored top (spike tip or island) plus one.
        return ChunkSink.mirror(floorY) + 1;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        TerrainShaper terrain = shaper(randomState);
        int crust = terrain.crustUnderside(x, z);
        int spike = terrain.spikeDepth(x, z);
        int naturalFloor = crust - spike;
        Palette palette = Palette.forZone(terrain.zone(x, z));

        int width = level.getHeight();
        BlockState[] states = new BlockState[width];
        BlockState air = Blocks.AIR.defaultBlockState();
        for (int i = 0; i < width; i++) {
            // Column index counts up from the level's min Y; mirror maps the
            // world height to the generator's height.
            int y = ChunkSink.mirror(level.getMinY() + i);
            // Uses the same solidity rules as buildColumn, but every solid cell is reported as
            // plain rock, with no turf, soil or ore.
            boolean solid = (y >= naturalFloor && y <= TerrainShaper.CEILING_Y)
                    && (y < crust || terrain.crustSolid(x, y, z, crust));
            if (!solid) {
                solid = terrain.islandSolid(x, y, z);
            }
            states[i] = solid ? palette.rock() : air;
        }
        return new NoiseColumn(level.getMinY(), states);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        TerrainShaper terrain = shaper(randomState);
        int surface = ChunkSink.mirror(terrain.crustUnderside(pos.getX(), pos.getZ()));
        info.add("Bloodsky surface: " + surface + " zone " + terrain.zone(pos.getX(), pos.getZ()));
    }

    private record Palette(BlockState turf, BlockState soil, BlockState rock, BlockState deep) {
        static Palette forZone(int zone) {
            return switch (zone) {
                case TerrainShaper.ZONE_WASTES -> new Palette(
                        BSBlocks.MARROW_BLOCK.get().defaultBlockState(),
                        BSBlocks.MARROW_BLOCK.get().defaultBlockState(),
                        BSBlocks.BLOOD_STONE.get().defaultBlockState(),
                        BSBlocks.MARROW_BLOCK.get().defaultBlockState());
                case TerrainShaper.ZONE_BASIN -> new Palette(
                        BSBlocks.COAGULATED_BLOOD.get().defaultBlockState(),
                        BSBlocks.COAGULATED_BLOOD.get().defaultBlockState(),
                        BSBlocks.BLOOD_STONE.get().defaultBlockState(),
                        BSBlocks.COAGULATED_BLOOD.get().defaultBlockState());
                case TerrainShaper.ZONE_FOREST -> new Palette(
                        BSBlocks.FLESH_TURF.get().defaultBlockState(),
                        BSBlocks.BLOOD_FLESH.get().defaultBlockState(),
                        BSBlocks.BLOOD_STONE.get().defaultBlockState(),
                        BSBlocks.COAGULATED_BLOOD.get().defaultBlockState());
                default -> new Palette(
                        BSBlocks.FLESH_TURF.get().defaultBlockState(),
                        BSBlocks.BLOOD_FLESH.get().defaultBlockState(),
                        BSBlocks.BLOOD_STONE.get().defaultBlockState(),
                        BSBlocks.MARROW_BLOCK.get().defaultBlockState());
            };
        }
    }
}
