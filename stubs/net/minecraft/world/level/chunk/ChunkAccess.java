// Stand-in (stubs/) for the game's ChunkAccess: a chunk's block states, heightmaps and block entities.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[] states;
    private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    private final Map<BlockPos, ChestBlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.states = new BlockState[16 * 16 * height];
    }

    public ChunkPos getPos() {
        return pos;
    }

    @Override
    public int getMinY() {
        return minY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    private int index(BlockPos pos) {
        return ((pos.getY() - minY) * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = pos.getY() < minY || pos.getY() > getMaxY() ? null : states[index(pos)];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /** A block entity goes with its block: a different block removes it. */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        // Heightmaps are left untouched here, while the game's chunks update them on each change.
        BlockState old = getBlockState(pos);
        states[index(pos)] = state;
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
        }
        return old;
    }

    public void setBlockEntity(ChestBlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public ChestBlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) {
        return heightmaps.computeIfAbsent(type, t -> new Heightmap(this));
    }
}
