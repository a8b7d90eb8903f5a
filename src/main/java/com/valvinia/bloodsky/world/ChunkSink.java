package com.valvinia.bloodsky.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Write-through block access for structures, bound to one chunk. Writes
 * update the two world-gen heightmaps along with the block.
 *
 * <p>Coordinates are world-absolute for x/z. Writes outside the chunk or
 * outside its height range are ignored rather than thrown: structures
 * straddle chunk seams and each chunk writes only its own part of them.
 *
 * <p>Every y passed in is mirrored about {@link #MIRROR_AXIS} before it
 * reaches the world.
 */
public final class ChunkSink {
    /** Axis about which incoming y coordinates are mirrored into world y. */
    public static final int MIRROR_AXIS = 255;

    /** The mirror: {@code MIRROR_AXIS - y}. */
    public static int mirror(int y) {
        // For example, y = 200 gives 55 and y = 300 gives -45. Lower y means higher world y.
        return MIRROR_AXIS - y;
    }

    private final ChunkAccess chunk;
    private final int minX;
    private final int minZ;
    private final int minY;
    private final int maxY;
    private final Heightmap oceanFloor;
    private final Heightmap worldSurface;
    /**
     * Every write reuses this cursor, so one sink must not be used from two threads at once.
     */
    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

    public ChunkSink(ChunkAccess chunk) {
        this.chunk = chunk;
        ChunkPos pos = chunk.getPos();
        this.minX = pos.getMinBlockX();
        this.minZ = pos.getMinBlockZ();
        this.minY = chunk.getMinY();
        this.maxY = chunk.getMaxY();
        this.oceanFloor = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        this.worldSurface = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);
    }

    public boolean contains(int x, int z) {
        int dx = x - minX;
        int dz = z - minZ;
        return dx >= 0 && dx < 16 && dz >= 0 && dz < 16;
    }

    /** Writes {@code state} if the position is inside the chunk and the world. */
    public void set(int x, int y, int z, BlockState state) {
        int wy = mirror(y);
        // maxY is inclusive. Out-of-range writes are dropped so structures can cross seams.
        if (wy < minY || wy > maxY || !contains(x, z)) {
            return;
        }
        cursor.set(x, wy, z);
        chunk.setBlockState(cursor, state);
        int lx = x - minX;
        int lz = z - minZ;
        // Keeps the _WG heightmaps in step with the block, so later steps reading them see
        // structure blocks.
        oceanFloor.update(lx, wy, lz, state);
        worldSurface.update(lx, wy, lz, state);
    }

    /** Writes only over existing air — overlays must not erase earlier carving. */
    public void setIfAir(int x, int y, int z, BlockState state) {
        if (isAir(x, y, z) && contains(x, z)) {
            set(x, y, z, state);
        }
    }

    /** Whether the position holds air; positions outside the chunk or world count as air. */
    public boolean isAir(int x, int y, int z) {
        int wy = mirror(y);
        if (wy < minY || wy > maxY || !contains(x, z)) {
            return true;
        }
        cursor.set(x, wy, z);
        return chunk.getBlockState(cursor).isAir();
    }

    /** A loot chest with the given facing, loot table and loot seed. */
    public void chest(int x, int y, int z, Direction facing, ResourceKey<LootTable> loot, long seed) {
        int wy = mirror(y);
        // The bounds are checked before any block entity is made. Callers draw the seed before the
        // call, so the random sequence stays the same in every chunk.
        if (wy < minY || wy > maxY || !contains(x, z)) {
            return;
        }
        BlockState state = Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, facing);
        set(x, y, z, state);
        BlockPos pos = new BlockPos(x, wy, z);
        ChestBlockEntity chest = new ChestBlockEntity(pos, state);
        chest.setLootTable(loot);
        chest.setLootTableSeed(seed);
        chunk.setBlockEntity(chest);
    }
}
