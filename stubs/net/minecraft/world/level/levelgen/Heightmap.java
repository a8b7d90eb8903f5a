// Stand-in (stubs/) for the game's Heightmap: per column of a chunk, the first free Y above its highest block.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private final ChunkAccess chunk;
    private final int[] heights = new int[256];

    public Heightmap(ChunkAccess chunk) {
        this.chunk = chunk;
        Arrays.fill(heights, chunk.getMinY());
    }

    public int getFirstAvailable(int x, int z) {
        return heights[x + z * 16];
    }

    /** After a block at chunk-local (x, z) changed at y; true if the height moved. */
    public boolean update(int x, int y, int z, BlockState state) {
        int index = x + z * 16;
        int top = heights[index];
        if (!state.isAir()) {
            if (y < top) {
                return false;
            }
            heights[index] = y + 1;
            return true;
        }
        if (y != top - 1) {
            return false;
        }
        // The highest block was cleared: look down for the next one.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int below = y - 1;
        while (below >= chunk.getMinY() && chunk.getBlockState(
                cursor.set(chunk.getPos().getMinBlockX() + x, below, chunk.getPos().getMinBlockZ() + z)).isAir()) {
            below--;
        }
        heights[index] = below + 1;
        return true;
    }

    public enum Types {
        WORLD_SURFACE_WG, OCEAN_FLOOR_WG
    }
}
