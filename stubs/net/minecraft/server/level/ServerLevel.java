// Stand-in (stubs/) for the game's ServerLevel: chunks made on first use (through the level's generator, if it
// has one), block and biome reads, and random ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level {
    /** The game's default randomTickSpeed: blocks picked per 16-block section each tick. */
    private static final int RANDOM_TICK_SPEED = 3;

    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final RandomSource random;
    private final Map<Long, ChunkAccess> chunks = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height,
                       ChunkGenerator generator, RandomState randomState, long seed) {
        super(server, dimension, minY, height, false);
        this.generator = generator;
        this.randomState = randomState;
        this.random = RandomSource.create(seed ^ dimension.hashCode());
        // As the game's chunk map does when it is made (the stand-in has no structure sets to hand on).
        if (generator != null) {
            generator.createState(null, randomState, seed);
        }
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public RandomState getRandomState() {
        return randomState;
    }

    public ChunkAccess getChunk(int x, int z) {
        long key = ((long) x << 32) ^ (z & 0xFFFFFFFFL);
        ChunkAccess chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new ChunkAccess(new ChunkPos(x, z), getMinY(), getHeight());
            if (generator != null) {
                generator.fillFromNoise(null, randomState, null, chunk).join();
            }
            chunks.put(key, chunk);
        }
        return chunk;
    }

    public BlockState getBlockState(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos);
    }

    /** Null where the level has no generator, and so no biomes. */
    public Holder<Biome> getBiome(BlockPos pos) {
        return generator == null ? null
                : generator.getBiomeSource().getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2, null);
    }

    public void tickChunks() {
        for (ChunkAccess chunk : new ArrayList<>(chunks.values())) {
            for (int section = getMinY(); section <= getMaxY(); section += 16) {
                for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                    BlockPos pos = new BlockPos(chunk.getPos().getMinBlockX() + random.nextInt(16),
                            section + random.nextInt(16), chunk.getPos().getMinBlockZ() + random.nextInt(16));
                    BlockState state = chunk.getBlockState(pos);
                    if (state.isRandomlyTicking()) {
                        state.randomTick(this, pos, random);
                    }
                }
            }
        }
    }
}
