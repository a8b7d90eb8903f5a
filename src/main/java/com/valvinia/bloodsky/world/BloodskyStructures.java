package com.valvinia.bloodsky.world;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.BloodskyConfig;
import com.valvinia.bloodsky.registry.BSBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Sparse structures written straight into generating chunks. Each structure is
 * anchored to a chunk chosen by a hash roll, but its footprint is carved
 * through absolute coordinates, so a structure may extend into neighbouring
 * chunks. Every chunk re-runs the anchors around it and {@link ChunkSink}
 * keeps only the writes that fall inside that chunk.
 *
 * <p>Y coordinates passed to the sink are mirrored about
 * {@link ChunkSink#MIRROR_AXIS} before they reach the world.
 */
public final class BloodskyStructures {
    /** Chunks searched around a generating chunk for anchor units. */
    public static final int SEARCH_CHUNKS = 4;

    public static final ResourceKey<LootTable> LOOT_COMMON = loot("chests/bloodsky_common");
    public static final ResourceKey<LootTable> LOOT_RUINS = loot("chests/bloodsky_ruins");
    public static final ResourceKey<LootTable> LOOT_HEART = loot("chests/bloodsky_heart");

    private static ResourceKey<LootTable> loot(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Bloodsky.id(path));
    }

    private BloodskyStructures() {
    }

    /** Populate {@code chunk}: neighbouring anchors whose footprint reaches it. */
    public static void generate(ChunkSink sink, TerrainShaper shaper, ChunkPos chunk) {
        // Anchors are visited in ascending absolute (cx, cz) order from every chunk. Where two
        // footprints overlap, the later anchor's writes win the same way on both sides of a seam.
        // The 9×9 search reaches anchors up to 64 blocks away. The longest build, a 40-block
        // bridge, spans at most three chunks from its anchor.
        for (int dx = -SEARCH_CHUNKS; dx <= SEARCH_CHUNKS; dx++) {
            for (int dz = -SEARCH_CHUNKS; dz <= SEARCH_CHUNKS; dz++) {
                placeAnchored(sink, shaper, chunk.x + dx, chunk.z + dz);
            }
        }
    }

    private static void placeAnchored(ChunkSink sink, TerrainShaper shaper, int cx, int cz) {
        // Only anchors whose roll falls below structureRarity get a structure, so raising the
        // setting admits more chunks.
        double roll = TerrainShaper.unitHash(shaper.seed() + 24350L, cx, 17, cz);
        if (roll >= BloodskyConfig.structureRarity) {
            return;
        }

        // Seeded only from the world seed and the anchor chunk, so every chunk replaying this
        // anchor draws the same sequence. Each build must take its draws in an order that does not
        // depend on which chunk is writing. Inserting or reordering a draw reshapes the structure,
        // and neighbouring chunks only line up if they all use the same order.
        RandomSource random = RandomSource.create(
                shaper.seed() ^ (cx * 5700357409661599243L) ^ (cz * -7046029254386353131L));

        // cx << 4 is the anchor chunk's first block; the offset is 0..15.
        int x = (cx << 4) + random.nextInt(16);
        int z = (cz << 4) + random.nextInt(16);
        int crustY = shaper.crustUnderside(x, z);

        // Each build takes one value in ten, and the default takes 9.
        switch (random.nextInt(10)) {
            case 0 -> veinSpire(sink, random, x, crustY, z);
            case 1 -> heartChamber(sink, random, x, crustY, z);
            case 2 -> ossuary(sink, random, x, crustY, z);
            case 3 -> marrowArch(sink, random, x, crustY, z);
            case 4 -> crimsonMonolith(sink, random, x, crustY, z);
            case 5 -> sinewGrove(sink, random, shaper, x, crustY, z);
            case 6 -> ichorWell(sink, random, x, crustY, z);
            case 7 -> boneCage(sink, random, x, crustY, z);
            case 8 -> fleshBridge(sink, random, x, crustY, z);
            default -> bloodSprings(sink, random, shaper, x, crustY, z);
        }
    }

    // ---------- the ten builds --------------------------------------------

    /** A tapered stalk hanging from the crust, hollowed for a little relic. */
    private static void veinSpire(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState flesh = BSBlocks.BLOOD_FLESH.get().defaultBlockState();
        BlockState coagulated = BSBlocks.COAGULATED_BLOOD.get().defaultBlockState();
        BlockState vein = BSBlocks.VEIN_BLOCK.get().defaultBlockState();

        // 30..55 layers, each one step lower in sink y, which after mirroring is one step higher
        // in world y.
        int length = 30 + r.nextInt(26);
        double topRadius = 5 + r.nextDouble() * 2;
        for (int i = 0; i < length; i++) {
            int y = crustY - i;
            double t = (double) i / length;
            // Tapers linearly from topRadius + 1.2 at i = 0 toward 1.2. For example, topRadius 6,
            // length 40, i = 20 gives 6 × 0.5 + 1.2 = 4.2.
            double radius = topRadius * (1 - t) + 1.2;
            int reach = (int) Math.ceil(radius);
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    double d = Math.sqrt(dx * dx + dz * dz);
                    if (d > radius) {
                        continue;
                    }
                    // Cells more than 1.6 inside the edge are carved, except the first four and
                    // last four layers, which stay solid as caps. The outer cell of the wall is
                    // flesh and the band inside it is coagulated blood.
                    boolean hollow = d < radius - 1.6 && i > 3 && i < length - 4;
                    if (hollow) {
                        sink.set(x + dx, y, z + dz, Blocks.AIR.defaultBlockState());
                    } else {
                        sink.set(x + dx, y, z + dz, d > radius - 1 ? flesh : coagulated);
                    }
                }
            }
            // Veins growing down the wall.
            if (i % 7 == 3) {
                // Veins go on layers 3, 10, 17, and so on. reach can exceed radius, so a vein may
                // sit one cell outside the wall.
                sink.set(x + reach, y, z, vein);
                sink.set(x - reach, y, z, vein);
            }
        }

        // Relic in the hollow: a marrow plinth with a lantern and a chest.
        int hollowY = crustY - length + 5;
        // hollowY is layer length - 5, the last carved one. Even in the narrowest case (topRadius
        // 5, length 55) its radius is 1.2 + 25/55 ≈ 1.65 > 1.6, so the centre cell is always
        // hollow for the chest. The plinth replaces the centre of the first solid cap layer.
        sink.set(x, hollowY - 1, z, BSBlocks.MARROW_BLOCK.get().defaultBlockState());
        sink.chest(x, hollowY, z, Direction.NORTH, LOOT_COMMON, r.nextLong());
        sink.set(x + 1, hollowY, z, BSBlocks.BLOOD_LANTERN.get().defaultBlockState());
    }

    /** A spherical chamber: flesh walls with membrane patches, a pulsing heart core. */
    private static void heartChamber(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState flesh = BSBlocks.BLOOD_FLESH.get().defaultBlockState();
        BlockState membrane = BSBlocks.MEMBRANE.get().defaultBlockState();
        BlockState heart = BSBlocks.PULSING_HEART.get().defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        int radius = 8 + r.nextInt(4);
        // Puts the sphere's extreme cell at cy - radius - 1 = crustY - 3 for any radius. For
        // example, radius 10 gives cy = crustY + 8.
        int cy = crustY + radius - 2;
        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dy = -radius - 1; dy <= radius + 1; dy++) {
                for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                    double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (d > radius + 1) {
                        continue;
                    }
                    int y = cy + dy;
                    int bx = x + dx;
                    int bz = z + dz;
                    // The shell spans radius - 1 < d ≤ radius + 1, about two cells. Air runs
                    // inward to 2.6, and the heart fills the rest. Java's % keeps the sign, but
                    // the == 0 test picks the same membrane cells for negative sums.
                    if (d > radius - 1) {
                        // Shell: flesh with membrane patches.
                        sink.set(bx, y, bz, (dx + dy + dz) % 5 == 0 ? membrane : flesh);
                    } else if (d > 2.6) {
                        sink.set(bx, y, bz, air);
                    } else {
                        sink.set(bx, y, bz, heart);
                    }
                }
            }
        }
        // Vertical access shaft up to the heart, cut through the shell from its innermost layer in
        // the 3×3 (dy = 1 - radius) out to its extreme cell (crustY - 3), and the loot chests on
        // the fleshy floor, positions chosen clear of the heart column so they
        // never overwrite it.
        for (int y = cy - radius + 1; y >= crustY - 3; y--) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    sink.set(x + dx, y, z + dz, air);
                }
            }
        }
        // Chests sit at dy = 2 - radius, three cells off-axis, outside the 2.6 core. With radius 8
        // their distance is √(9 + 36) ≈ 6.7, inside the air band. The crystal at floor - 1 lands
        // at d = radius - 1 on the axis, the innermost air cell there.
        int floor = cy - radius + 2;
        sink.chest(x + 3, floor, z, Direction.WEST, LOOT_HEART, r.nextLong());
        sink.chest(x - 3, floor, z, Direction.EAST, LOOT_HEART, r.nextLong());
        sink.set(x, floor - 1, z, BSBlocks.BLOOD_CRYSTAL_BLOCK.get().defaultBlockState());
    }

    /** A boxy ossuary on marrow pillars: bone walls, lanterns, a stair ruin. */
    private static void ossuary(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState bricks = BSBlocks.BONE_BRICKS.get().defaultBlockState();
        BlockState marrow = BSBlocks.MARROW_BLOCK.get().defaultBlockState();
        BlockState lantern = BSBlocks.BLOOD_LANTERN.get().defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        int half = 6;
        // The roof lies 9..13 below crustY in sink y. The room spans floor..roof, six layers, with
        // four interior layers between.
        int roof = crustY - (9 + r.nextInt(5));
        int floor = roof - 5;

        for (int[] corner : new int[][]{{-half, -half}, {half, -half}, {-half, half}, {half, half}}) {
            // Pillars stop at the layer before the roof, so they never overlap the room.
            for (int y = crustY; y > roof; y--) {
                sink.set(x + corner[0], y, z + corner[1], marrow);
            }
        }
        for (int dx = -half; dx <= half; dx++) {
            for (int dz = -half; dz <= half; dz++) {
                sink.set(x + dx, roof, z + dz, bricks);
                sink.set(x + dx, floor, z + dz, bricks);
                boolean wallX = Math.abs(dx) == half;
                boolean wallZ = Math.abs(dz) == half;
                for (int y = floor + 1; y < roof; y++) {
                    if (wallX || wallZ) {
                        // Window slits in the walls.
                        boolean slit = (y == floor + 2 || y == floor + 3) && (dx + dz) % 3 == 0;
                        sink.set(x + dx, y, z + dz, slit ? air : bricks);
                    } else {
                        sink.set(x + dx, y, z + dz, air);
                    }
                }
            }
        }
        // Lanterns under the roof; loot.
        sink.set(x, roof - 1, z, lantern);
        sink.set(x + half - 1, roof - 1, z + half - 1, lantern);
        sink.set(x - half + 1, roof - 1, z - half + 1, lantern);

        // Chests at (-2, 2) and (2, -2) stay off the stair row at dz = 0.
        sink.chest(x - 2, floor + 1, z + 2, Direction.SOUTH, LOOT_RUINS, r.nextLong());
        sink.chest(x + 2, floor + 1, z - 2, Direction.NORTH, LOOT_RUINS, r.nextLong());

        // A short stair run climbing to nowhere.
        BlockState step = BSBlocks.BONE_BRICK_STAIRS.get().defaultBlockState()
                .setValue(StairBlock.FACING, Direction.EAST)
                .setValue(StairBlock.HALF, Half.BOTTOM)
                .setValue(StairBlock.SHAPE, StairsShape.STRAIGHT);
        // The steps climb one layer per block east from dx = -5, and the fourth lands at roof - 1,
        // just under the roof.
        for (int i = 0; i < 4; i++) {
            sink.set(x - half + 1 + i, floor + 1 + i, z, step);
        }
    }

    /** A bone arch bridging a span. */
    private static void marrowArch(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState marrow = BSBlocks.MARROW_BLOCK.get().defaultBlockState();
        BlockState bricks = BSBlocks.BONE_BRICKS.get().defaultBlockState();

        int span = 22 + r.nextInt(14);
        int rise = 14 + r.nextInt(10);
        boolean alongX = r.nextBoolean();

        for (int i = 0; i <= span; i++) {
            double t = (double) i / span;
            // Both ends sit at crustY and the midpoint peaks at crustY - rise. sin is non-negative
            // here, so the int cast floors. For example, span 30, rise 20, i = 5 gives sin(π/6) ×
            // 20 = 10.
            int y = crustY - (int) (Math.sin(t * Math.PI) * rise);
            for (int d = -1; d <= 1; d++) {
                for (int layer = 0; layer < 2; layer++) {
                    // The arch is centred on the anchor along its axis and three wide across it.
                    // Layer 0 is brick and the layer beyond it is marrow.
                    int bx = alongX ? x + i - span / 2 : x + d;
                    int bz = alongX ? z + d : z + i - span / 2;
                    sink.set(bx, y - layer, bz, layer == 0 ? bricks : marrow);
                }
            }
        }
    }

    /** A crimson-brick pillar banded with blood crystal, tipped with a lantern. */
    private static void crimsonMonolith(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState bricks = BSBlocks.CRIMSON_BRICKS.get().defaultBlockState();
        BlockState crystal = BSBlocks.BLOOD_CRYSTAL_BLOCK.get().defaultBlockState();

        int height = 18 + r.nextInt(10);
        for (int i = 0; i < height; i++) {
            int y = crustY - i;
            // The last three layers (i ≥ height - 3) narrow to one column; the rest are 3×3.
            int reach = i > height - 4 ? 0 : 1;
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    // Every fifth layer from i = 2 turns the centre cross, not the corners, to
                    // crystal.
                    boolean banded = i % 5 == 2 && (dx == 0 || dz == 0);
                    sink.set(x + dx, y, z + dz, banded ? crystal : bricks);
                }
            }
        }
        // crustY - height is one past the last layer, so the lantern caps the tip.
        sink.set(x, crustY - height, z, BSBlocks.BLOOD_LANTERN.get().defaultBlockState());
    }

    /** A sinew grove: a few gnarled trees rooted on the crust. */
    private static void sinewGrove(ChunkSink sink, RandomSource r, TerrainShaper shaper,
                                   int x, int crustY, int z) {
        BlockState log = BSBlocks.SINEW_LOG.get().defaultBlockState()
                .setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
        BlockState leaves = BSBlocks.SINEW_LEAVES.get().defaultBlockState();

        int trees = 4 + r.nextInt(5);
        for (int t = 0; t < trees; t++) {
            int tx = x + r.nextInt(21) - 10;
            int tz = z + r.nextInt(21) - 10;
            // Re-find the surface under each tree: the crust may roll.
            int base = shaper.crustUnderside(tx, tz);
            int tall = 6 + r.nextInt(7);
            for (int i = 0; i < tall; i++) {
                sink.set(tx, base - i, tz, log);
            }
            // crownY is one past the top log, and the crown centre is one further, at base - tall
            // - 1.
            int crownY = base - tall;
            int crown = 3 + r.nextInt(2);
            for (int dx = -crown; dx <= crown; dx++) {
                for (int dy = -crown; dy <= crown; dy++) {
                    for (int dz = -crown; dz <= crown; dz++) {
                        // dy counts 1.6× in the distance, flattening the crown. With crown 3, |dy|
                        // stops at 2, since 4 × 1.6 = 6.4 ≤ 9 but 9 × 1.6 > 9. The nearest crown
                        // layer reaches back to the top log, which setIfAir leaves standing.
                        double d = Math.sqrt(dx * dx + dy * dy * 1.6 + dz * dz);
                        if (d <= crown) {
                            // setIfAir: a crown may not eat the crust it grows from.
                            sink.setIfAir(tx + dx, crownY + dy - 1, tz + dz, leaves);
                        }
                    }
                }
            }
        }
    }

    /** A well: brick walls, ichor at the bottom, a crystal-flecked rim and a chest. */
    private static void ichorWell(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState bricks = BSBlocks.CRIMSON_BRICKS.get().defaultBlockState();
        BlockState ichor = BSBlocks.ICHOR_BLOCK.get().defaultBlockState();
        BlockState crystal = BSBlocks.BLOOD_CRYSTAL_BLOCK.get().defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        int depth = 10 + r.nextInt(8);
        // Shaft dropping from the crust.
        for (int i = 0; i <= depth; i++) {
            // Unlike the other builds, this one steps +y from crustY. Depth 10..17 gives depth + 1
            // layers.
            int y = crustY + i;
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    double d = Math.sqrt(dx * dx + dz * dz);
                    if (d > 3.2) {
                        continue;
                    }
                    // The ring 2.2 < d ≤ 3.2 is wall. Inside it, the last three layers (i ≥ depth
                    // - 2) hold ichor and the rest is air.
                    if (d > 2.2) {
                        sink.set(x + dx, y, z + dz, bricks);
                    } else if (i > depth - 3) {
                        sink.set(x + dx, y, z + dz, ichor);
                    } else {
                        sink.set(x + dx, y, z + dz, air);
                    }
                }
            }
        }
        // Crystal rim around the shaft mouth.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                // The rim sits one layer on the far side of crustY, just outside the 3.2 wall.
                if (d > 3 && d <= 4.2) {
                    sink.set(x + dx, crustY - 1, z + dz, (dx + dz) % 3 == 0 ? crystal : bricks);
                }
            }
        }
        // d = 2 at i = 1 lies inside the carved shaft, which is air there because depth ≥ 10.
        sink.chest(x + 2, crustY + 1, z, Direction.WEST, LOOT_RUINS, r.nextLong());
    }

    /** A gibbet: a vein chain from the crust to a cage of bone-brick bars. */
    private static void boneCage(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState vein = BSBlocks.VEIN_BLOCK.get().defaultBlockState();
        BlockState bricks = BSBlocks.BONE_BRICKS.get().defaultBlockState();
        BlockState membrane = BSBlocks.MEMBRANE.get().defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        int chain = 8 + r.nextInt(8);
        for (int i = 0; i < chain; i++) {
            sink.set(x, crustY - i, z, vein);
        }
        int cageY = crustY - chain;
        int size = 2;
        for (int dx = -size; dx <= size; dx++) {
            for (int dy = -4; dy <= 0; dy++) {
                for (int dz = -size; dz <= size; dz++) {
                    // The cage is 5×5 across and five layers deep (dy -4..0); only the 3×3×3
                    // interior is cleared.
                    boolean wall = Math.abs(dx) == size || Math.abs(dz) == size
                            || dy == -4 || dy == 0;
                    if (!wall) {
                        sink.set(x + dx, cageY + dy, z + dz, air);
                        continue;
                    }
                    // The bar sum is 0 where the chain meets the cage (dy = 0 centre), so that
                    // cell is always brick. Layer dy = -4 is solid membrane.
                    boolean bar = (dx + dz + dy) % 2 == 0;
                    sink.set(x + dx, cageY + dy, z + dz,
                            dy == -4 ? membrane : (bar ? bricks : air));
                }
            }
        }
        // dy = -3 at the centre, inside the cleared interior.
        sink.chest(x, cageY - 3, z, Direction.NORTH, LOOT_RUINS, r.nextLong());
    }

    /** A flesh bridge slung below the crust on vein pylons. */
    private static void fleshBridge(ChunkSink sink, RandomSource r, int x, int crustY, int z) {
        BlockState flesh = BSBlocks.BLOOD_FLESH.get().defaultBlockState();
        BlockState membrane = BSBlocks.MEMBRANE.get().defaultBlockState();
        BlockState lantern = BSBlocks.BLOOD_LANTERN.get().defaultBlockState();

        // The bridge runs 26..40 blocks forward from the anchor, not centred on it.
        int length = 26 + r.nextInt(15);
        boolean alongX = r.nextBoolean();
        int y = crustY - (5 + r.nextInt(6));

        for (int i = 0; i < length; i++) {
            for (int d = -1; d <= 1; d++) {
                int bx = alongX ? x + i : x + d;
                int bz = alongX ? z + d : z + i;
                sink.set(bx, y, bz, flesh);
                if (Math.abs(d) == 1) {
                    sink.set(bx, y - 1, bz, membrane); // drooping ligament edges
                }
            }
            // i = 4, 13, 22 and 31 get a lantern two layers past the deck and a vein pylon from
            // the deck back to crustY.
            if (i % 9 == 4) {
                int lx = alongX ? x + i : x;
                int lz = alongX ? z : z + i;
                sink.set(lx, y - 2, lz, lantern);
                // Pylons to the crust.
                for (int py = y + 1; py <= crustY; py++) {
                    sink.set(lx, py, lz, BSBlocks.VEIN_BLOCK.get().defaultBlockState());
                }
            }
        }
    }

    /** A few basins on the crust: a disc of coagulated blood with a pool beside it. */
    private static void bloodSprings(ChunkSink sink, RandomSource r, TerrainShaper shaper,
                                     int x, int crustY, int z) {
        BlockState pool = BSBlocks.BLOOD_POOL.get().defaultBlockState();
        BlockState crust = BSBlocks.COAGULATED_BLOOD.get().defaultBlockState();

        int basins = 3 + r.nextInt(4);
        for (int b = 0; b < basins; b++) {
            int bx = x + r.nextInt(21) - 10;
            int bz = z + r.nextInt(21) - 10;
            double rimRadius = 2 + r.nextDouble() * 2.5;
            // Re-find the surface under each basin: the crust may roll.
            int base = shaper.crustUnderside(bx, bz);
            int reach = (int) Math.ceil(rimRadius);
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    double d = Math.sqrt(dx * dx + dz * dz);
                    if (d > rimRadius) {
                        continue;
                    }
                    // A disc of coagulated blood caps the basin...
                    sink.set(bx + dx, base, bz + dz, crust);
                    // ...and a pool fills the air next to it, inside the rim.
                    if (d < rimRadius - 0.9) {
                        // Pools go one layer past the disc and at least 0.9 inside its edge;
                        // existing blocks there are kept.
                        sink.setIfAir(bx + dx, base - 1, bz + dz, pool);
                    }
                }
            }
        }
    }
}
