/*
 * Starts servers in separate folders with a chosen structure rarity and reads the Bloodsky's
 * generated blocks to check its terrain and structures. The generator's first debug line gives
 * each column's crust surface, taken from the third word, and its zone digit, taken from the last
 * character. The checks cover turf per biome, agreement between base noise columns and placed
 * blocks, spikes and floating islands, and determinism by seed. They also cover chest loot and
 * seam agreement whichever chunk comes first, the heart chamber's shaft, ChunkSink's mirroring and
 * bounds, and biomes read before terrain is inspected.
 */
package com.valvinia.bloodsky.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

/** The Bloodsky's terrain and structures, from its dimension data. */
class TerrainTest {
    /**
     * The block expected directly under the worldgen surface for each biome.
     */
    private static final Map<String, String> TURF_BY_BIOME = Map.of("bloodsky:wastes", "bloodsky:marrow_block",
            "bloodsky:basin", "bloodsky:coagulated_blood", "bloodsky:forest", "bloodsky:flesh_turf",
            "bloodsky:expanse", "bloodsky:flesh_turf");
    /**
     * Blocks that only structures place; with structureRarity 0 none of them may appear.
     */
    private static final Set<String> STRUCTURE_ONLY = Set.of("minecraft:chest", "bloodsky:bone_bricks",
            "bloodsky:crimson_bricks", "bloodsky:vein_block", "bloodsky:membrane", "bloodsky:blood_lantern",
            "bloodsky:sinew_log", "bloodsky:pulsing_heart", "bloodsky:blood_crystal_block");

    @TempDir
    Path dir;

    /** The Bloodsky of a server started in a folder of its own with this structure rarity. */
    private ServerLevel bloodsky(long seed, double rarity) throws Exception {
        // Each call gets a fresh temp folder, so every server has its own config and world.
        Path home = Files.createTempDirectory(dir, "server");
        Files.createDirectories(home.resolve("config"));
        Files.writeString(home.resolve("config/bloodsky-common.toml"), "structureRarity = " + rarity);
        // The console output is discarded.
        Main main = Main.start(home, seed, new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        return main.server().getLevel(BloodskyDimension.BLOODSKY);
    }

    private static String block(ServerLevel level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock().toString();
    }

    /**
     * Counts every block id over the chunk's 16 by 16 columns from Y -64 to 319, which is 98,304
     * cells.
     */
    private static Map<String, Integer> census(ServerLevel level, int chunkX, int chunkZ) {
        Map<String, Integer> counts = new HashMap<>();
        for (int x = chunkX * 16; x < chunkX * 16 + 16; x++) {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++) {
                for (int y = -64; y <= 319; y++) {
                    counts.merge(block(level, x, y, z), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /**
     * Returns only the first debug line; callers parse the zone and the surface from it.
     */
    private static String debug(ServerLevel level, int x, int z) {
        List<String> info = new ArrayList<>();
        level.getGenerator().addDebugScreenInfo(info, level.getRandomState(), new BlockPos(x, 0, z));
        return info.get(0);
    }

    @Test
    void columnsFollowTheirZoneAndTheSeed() throws Exception {
        ServerLevel level = bloodsky(11L, 0.0);
        ChunkGenerator generator = level.getGenerator();
        Map<String, Integer> found = new HashMap<>();
        // One column of each zone, found through the debug lines; its chunk is then generated and read.
        for (int x = -4096; x <= 4096 && found.size() < 4; x += 256) {
            for (int z = -4096; z <= 4096; z += 256) {
                String line = debug(level, x, z);
                // The key runs from "zone" to the end, such as "zone 2". putIfAbsent returns
                // non-null for a zone already seen, so only the first column of each zone is
                // checked. The same map later also gathers block counts.
                if (found.putIfAbsent(line.substring(line.indexOf("zone")), 0) != null) {
                    continue;
                }
                // The base height is the first free cell above the worldgen surface, so the block
                // at base - 1 is the turf.
                int base = generator.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, level.getRandomState());
                String biome = level.getBiome(new BlockPos(x, base, z)).key().toString();
                assertEquals(TURF_BY_BIOME.get(biome), block(level, x, base - 1, z), line + " " + biome);
                // The crust surface from the debug line must be solid and lie at or below the
                // turf.
                int surface = Integer.parseInt(line.split(" ")[2]);
                assertFalse(level.getBlockState(new BlockPos(x, surface, z)).isAir());
                assertTrue(base - 1 >= surface);
                NoiseColumn column = generator.getBaseColumn(x, z, level, level.getRandomState());
                for (int y = -64; y <= 319; y++) {
                    String actual = block(level, x, y, z);
                    // Blood pools and heartroots sit in cells the noise left empty, so they count
                    // as air in the base column.
                    boolean decoration = actual.equals("bloodsky:blood_pool") || actual.equals("bloodsky:heartroot");
                    assertEquals(actual.equals("minecraft:air") || decoration, column.getBlock(y).isAir(), "y " + y);
                }
                // x >> 4 and z >> 4 give the chunk; for example, x -4096 is chunk -256.
                for (Map.Entry<String, Integer> entry : census(level, x >> 4, z >> 4).entrySet()) {
                    found.merge(entry.getKey(), entry.getValue(), Integer::sum);
                }
            }
        }
        // The zone keys are picked out of the mixed map, where the other keys are block ids.
        assertEquals(Set.of("zone 0", "zone 1", "zone 2", "zone 3"),
                Set.copyOf(found.keySet().stream().filter(k -> k.startsWith("zone")).toList()));
        for (String expected : List.of("bloodsky:blood_crystal_ore", "bloodsky:ichor_ore", "bloodsky:blood_pool",
                "bloodsky:heartroot", "bloodsky:blood_stone", "bloodsky:blood_flesh")) {
            assertNotNull(found.get(expected), expected);
        }
        // Rarity 0 leaves no structure-only block in any chunk the census visited.
        STRUCTURE_ONLY.forEach(block -> assertFalse(found.containsKey(block), block));

        // A spike rises over the crust's surface, and an island floats clear above the ground.
        boolean spike = false;
        boolean island = false;
        for (int x = 0; x < 4096 && !(spike && island); x++) {
            // Only columns at z 0 are scanned, one for each x.
            int surface = Integer.parseInt(debug(level, x, 0).split(" ")[2]);
            // Two solid cells over the crust's surface: a pool or root takes one at the most.
            spike |= !block(level, x, surface + 1, 0).equals("minecraft:air")
                    && !block(level, x, surface + 2, 0).equals("minecraft:air");
            // An island is a solid cell with air beneath it, searched from two cells above the
            // surface up to Y 200.
            for (int y = surface + 2; y <= 200 && !island; y++) {
                island = !block(level, x, y, 0).equals("minecraft:air") && block(level, x, y - 1, 0).equals("minecraft:air");
            }
        }
        assertTrue(spike && island);

        // The same seed gives the same census of chunk 5,-3 on a fresh server, and seed 12 gives a
        // different one.
        Map<String, Integer> again = census(bloodsky(11L, 0.0), 5, -3);
        assertEquals(census(level, 5, -3), again);
        assertNotEquals(again, census(bloodsky(12L, 0.0), 5, -3));
    }

    @Test
    void structuresCarryLootAndMatchAcrossSeamsWhicheverChunkComesFirst() throws Exception {
        // Two servers share one seed: one generates chunk 1,0 first and the other chunk 0,0 first,
        // so a structure crossing the seam at x 16 gets built starting from either side.
        ServerLevel eastFirst = bloodsky(21L, 1.0);
        eastFirst.getChunk(1, 0);
        ServerLevel westFirst = bloodsky(21L, 1.0);
        westFirst.getChunk(0, 0);
        int chests = 0;
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = -64; y <= 319; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = eastFirst.getBlockState(pos);
                    // Every block of both chunks must agree. Each chest must carry one of the
                    // three loot tables, with the same table and seed on both servers.
                    assertEquals(state, westFirst.getBlockState(pos));
                    ChestBlockEntity chest = eastFirst.getChunk(x >> 4, 0).getBlockEntity(pos);
                    if (chest != null) {
                        chests++;
                        ChestBlockEntity twin = westFirst.getChunk(x >> 4, 0).getBlockEntity(pos);
                        assertTrue(Set.of(BloodskyStructures.LOOT_COMMON, BloodskyStructures.LOOT_RUINS,
                                BloodskyStructures.LOOT_HEART).contains(chest.getLootTable()));
                        assertEquals(chest.getLootTable(), twin.getLootTable());
                        assertEquals(chest.getLootTableSeed(), twin.getLootTableSeed());
                        assertNotNull(state.getValue(ChestBlock.FACING));
                    }
                }
            }
        }
        // At rarity 1.0 at least one chest must fall in these two chunks.
        assertTrue(chests > 0);
    }

    @Test
    void aHeartChambersShaftOpensThroughItsShell() throws Exception {
        ServerLevel level = bloodsky(21L, 1.0);
        String heart = "bloodsky:pulsing_heart";
        for (int x = -48; x < 48; x++) {
            for (int z = -48; z < 48; z++) {
                for (int y = -64; y <= 319; y++) {
                    // The core's centre: heart there and two cells away along each axis.
                    boolean centre = block(level, x, y, z).equals(heart);
                    // All six offsets must also hold a heart; any miss rules the cell out.
                    for (int[] d : new int[][]{{2, 0, 0}, {-2, 0, 0}, {0, 2, 0}, {0, -2, 0}, {0, 0, 2}, {0, 0, -2}}) {
                        centre = centre && block(level, x + d[0], y + d[1], z + d[2]).equals(heart);
                    }
                    if (!centre) {
                        continue;
                    }
                    // The scan for the crystal starts three cells above the centre and climbs
                    // through air.
                    int crystal = y + 3;
                    while (block(level, x, crystal, z).equals("minecraft:air")) {
                        crystal++;
                    }
                    assertEquals("bloodsky:blood_crystal_block", block(level, x, crystal, z));
                    // Past the crystal the shaft is open through every layer of the shell.
                    for (int dy = 0; dy <= 2; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                // The 3 by 3 by 3 block from the crystal's layer upward must be
                                // air everywhere except the crystal cell itself at offset 0,0,0.
                                if (dx != 0 || dy != 0 || dz != 0) {
                                    assertEquals("minecraft:air", block(level, x + dx, crystal + dy, z + dz));
                                }
                            }
                        }
                    }
                    // The first chamber found is enough; if none lies in the 96 by 96 area, the
                    // test fails.
                    return;
                }
            }
        }
        fail("no heart chamber");
    }

    @Test
    void theSinkMirrorsAndKeepsOnlyItsOwnChunk() {
        // A bare chunk at 1,0 that covers X 16 to 31 and Y -64 to 319.
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(1, 0), -64, 384);
        ChunkSink sink = new ChunkSink(chunk);
        BlockState north = Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.NORTH);
        BlockState south = north.setValue(ChestBlock.FACING, Direction.SOUTH);

        // The sink mirrors Y as 255 - y, so 200 lands at 55. The WORLD_SURFACE_WG heightmap at
        // local x 4 (20 - 16), z 3 then reads 56, one cell above.
        sink.set(20, 200, 3, north);
        assertEquals(north, chunk.getBlockState(new BlockPos(20, 55, 3)));
        assertEquals(56, chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG).getFirstAvailable(4, 3));
        // X 15 belongs to chunk 0 and is dropped rather than wrapping round to 31. Y 320 mirrors
        // to -65 and Y -65 to 320, both outside -64..319, so neither is written and the edge cells
        // stay air.
        sink.set(15, 200, 3, north);
        sink.set(20, 320, 3, north);
        sink.set(20, -65, 3, north);
        assertTrue(chunk.getBlockState(new BlockPos(31, 55, 3)).isAir());
        assertTrue(chunk.getBlockState(new BlockPos(20, -64, 3)).isAir());
        assertTrue(chunk.getBlockState(new BlockPos(20, 319, 3)).isAir());

        // setIfAir keeps the north chest at x 20 and fills the empty cell at x 21.
        sink.setIfAir(20, 200, 3, south);
        sink.setIfAir(21, 200, 3, south);
        assertEquals(north, chunk.getBlockState(new BlockPos(20, 55, 3)));
        assertEquals(south, chunk.getBlockState(new BlockPos(21, 55, 3)));

        // A chest at X 5, outside the chunk, leaves no block entity. At X 22 the chest gets the
        // loot table, seed and facing, with Y mirrored from 100 to 155.
        sink.chest(5, 100, 3, Direction.EAST, BloodskyStructures.LOOT_RUINS, 42L);
        assertEquals(null, chunk.getBlockEntity(new BlockPos(5, 155, 3)));
        sink.chest(22, 100, 3, Direction.EAST, BloodskyStructures.LOOT_RUINS, 42L);
        ChestBlockEntity chest = chunk.getBlockEntity(new BlockPos(22, 155, 3));
        assertEquals(BloodskyStructures.LOOT_RUINS, chest.getLootTable());
        assertEquals(42L, chest.getLootTableSeed());
        assertEquals(Direction.EAST, chunk.getBlockState(new BlockPos(22, 155, 3)).getValue(ChestBlock.FACING));
    }

    @Test
    void biomesFollowTheSeedBeforeAnyChunkIsMade() throws Exception {
        // Biomes are read first, at 81 points spaced 512 apart across -2048..2048, before any
        // debug line is requested.
        ServerLevel level = bloodsky(31L, 0.0);
        String[] biomes = {"bloodsky:expanse", "bloodsky:wastes", "bloodsky:basin", "bloodsky:forest"};
        Map<BlockPos, String> before = new HashMap<>();
        for (int x = -2048; x <= 2048; x += 512) {
            for (int z = -2048; z <= 2048; z += 512) {
                BlockPos pos = new BlockPos(x, 0, z);
                before.put(pos, level.getBiome(pos).key().toString());
            }
        }

        for (BlockPos pos : before.keySet()) {
            String line = debug(level, pos.getX(), pos.getZ());
            // The last character of the debug line is the zone digit, used as an index into
            // biomes: 0 expanse, 1 wastes, 2 basin, 3 forest.
            assertEquals(biomes[line.charAt(line.length() - 1) - '0'], before.get(pos));
        }
    }
}
