package com.valvinia.bloodsky.world;

/**
 * Defines the shape of the whole Bloodsky dimension.
 * <p>
 * The crust hangs downward from a fixed {@link #CEILING_Y} ceiling. Its underside is carved
 * by multi-octave noise, so it is never a flat slab.
 * <p>
 * Caves come in two kinds, noise blobs and thin winding tubes, so the hanging crust reads
 * as cavernous rather than solid. Spikes hang pointed downward from the crust. Floating
 * islands hover in a band well below the crust.
 * <p>
 * Everything is reproducible from world coordinates and the seed: {@link #crustSolid} is
 * answered per block, while {@link #crustUnderside} and {@link #zone} are answered per column.
 */
public final class TerrainShaper {

    /** Top of the world ceiling; the crust hangs downward from here. */
    public static final int CEILING_Y = 319;

    // Crust underside: CRUST_BASE minus fractal relief minus ridge bowls, clamped to a band
    // that leaves a usable navigable cavity (min 194) and a roofing rim (max below the top).
    private static final double CRUST_BASE = 244.0;
    private static final double CRUST_RELIEF = 30.0;

    // Floating-island band below the crust.
    private static final int ISLAND_TOP = 176;
    private static final int ISLAND_BOTTOM = 64;
    // Below this presence noise value a column has no island.
    private static final double ISLAND_THRESHOLD = 0.130;

    // ---- Climate zones ------------------------------------------------------------------
    public static final int ZONE_EXPANSE = 0;
    public static final int ZONE_WASTES = 1;
    public static final int ZONE_BASIN = 2;
    public static final int ZONE_FOREST = 3;

    private final long seed;

    public TerrainShaper(long seed) {
        this.seed = seed;
    }

    public long seed() {
        return seed;
    }

    // ---- Crust shape --------------------------------------------------------------------
    /**
     * Y of the crust underside. Multi-octave relief and an absolute-valued ridge field lower
     * it; where a "basin" field is high the underside is raised, opening bowls in the crust.
     */
    public int crustUnderside(int x, int z) {
        double relief = fbm2(seed + 0x51EDL, x, z, 0.0055, 3, 0.5);   // smooth rolling relief
        double ridges = Math.abs(fbm2(seed + 0x9E37L, x, z, 0.0021, 2, 0.5)); // broad depressions
        double y = CRUST_BASE - relief * CRUST_RELIEF - ridges * 26.0;

        double basins = fbm2(seed + 0xB5297L, x, z, 0.0038, 2, 0.5);
        if (basins > 0.34) {
            // A basin value near 1 raises the underside by about (1 - 0.34) * 95 ≈ 63 blocks.
            y += (basins - 0.34) * 95.0;     // bowl deepening in basin-high areas
        }
        // The clamp keeps the underside within 194..313. For example, relief 1 and ridges 1 give
        // 244 - 30 - 26 = 188, which clamps to 194.
        return (int) Math.round(Math.min(313, Math.max(194, y)));
    }

    /**
     * @return true if the block at {@code y} is solid: inside the crust band and not carved
     *     into a cave. {@code underside} is the column's {@link #crustUnderside}, passed in to
     *     avoid recomputing it. Never carves the rim or the roofing band.
     */
    public boolean crustSolid(int x, int y, int z, int underside) {
        if (y < underside || y > CEILING_Y) {
            return false;
        }
        // The three layers underside..underside+2 are always solid, so caves never open straight
        // through the underside.
        if (y < underside + 3) {
            return true;                     // solid rock skin hugging the underside
        }
        if (y >= CEILING_Y - 1) {
            return true;                     // roofing rim
        }
        return !isCave(x, y, z);
    }

    /** Cave test: a 3D-noise blob OR a thin winding tube (|worm noise| near zero). */
    private boolean isCave(int x, int y, int z) {
        double blob = fbm3(seed + 0x1D7BL, x, y, z, 0.0185, 2, 0.55);
        // Scaling y by 1.6 makes the worm field change faster vertically than horizontally.
        double worm = Math.abs(fbm3(seed + 0x7F4AL, x, y * 1.6, z, 0.0125, 2, 0.5));
        return blob > 0.34 || worm < 0.045;
    }

    /** Downward stalactite depth hanging from the crust at (x, z), or 0 for none. */
    public int spikeDepth(int x, int z) {
        double s = fbm2(seed + 0x2C1AL, x, z, 0.055, 2, 0.5);
        if (s < 0.62) {
            return 0;
        }
        // For example, s = 0.8 gives (0.18 * 55) = 9.9, truncated to 9. The ceiling is about 0.38
        // * 55 ≈ 20 blocks.
        return (int) ((s - 0.62) * 55.0);
    }

    /**
     * @return true if the block at (x, y, z) is part of a floating island. Independent of the
     *     crust, islands hover. Each island is a horizontal slab whose vertical half-thickness
     *     grows with 2D presence; a noise-shifted centre makes the slab wavy rather than a
     *     perfect plane, and the top is thinner than the bottom.
     */
    public boolean islandSolid(int x, int y, int z) {
        if (y < ISLAND_BOTTOM || y > ISLAND_TOP) {
            return false;
        }
        double presence = fbm2(seed + 0x3A9DL, x, z, 0.0115, 3, 0.5);
        if (presence < ISLAND_THRESHOLD) {
            return false;
        }
        // Wavy centre line via a noise offset so slabs are not perfectly flat.
        double centre = 152.0
                - fbm2(seed + 0x77C3L, x, z, 0.009, 2, 0.5) * 44.0;
        // For example, presence 0.5 gives a half-thickness of 0.37 * 46 ≈ 17 below the centre and
        // ≈ 12.8 above it.
        double thickness = (presence - ISLAND_THRESHOLD) * 46.0;
        double dy = y - centre;
        // Top (non-negative dy) is a fraction thinner than the bottom.
        double allowed = dy >= 0 ? thickness * 0.75 : thickness;
        if (Math.abs(dy) > allowed) {
            return false;
        }
        // Some interior caverns inside the island so it isn't a solid rock slab.
        return !isCave(x + 4096, y, z - 4096);
    }

    /**
     * Climate zone for a column, read from the seed so it is stable and chunk-independent.
     * Two large-scale noise fields give broad zones plus smaller forest belts.
     */
    public int zone(int x, int z) {
        double temperature = fbm2(seed + 0x4C7EL, x, z, 0.0021, 3, 0.5);
        double humidity = fbm2(seed + 0xD3F1L, x, z, 0.0026, 3, 0.5);
        if (temperature > 0.16) {
            return humidity > 0.0 ? ZONE_WASTES : ZONE_FOREST;
        }
        if (temperature < -0.16) {
            return humidity > 0.0 ? ZONE_BASIN : ZONE_EXPANSE;
        }
        // Mid temperatures yield forest only at high humidity, forming narrower belts between the
        // broad zones.
        return humidity > 0.18 ? ZONE_FOREST : ZONE_EXPANSE;     // forest belts
    }

    /**
     * Deterministic seed-derived random scalar in {@code [0,1)} for scattering column-level
     * decorations from stable world coords. Independent per {@code salt}.
     */
    public double scatter(int x, int z, int salt) {
        // Multiplying the salt by the odd golden-ratio constant spreads nearby salts far apart in
        // seed space.
        return unitHash(seed + salt * 0x9E3779B97F4A7C15L, x, 0, z);
    }

    // ---- Noise --------------------------------------------------------------------------

    /** 2D fractal value noise, returning roughly [-1, 1]. */
    private static double fbm2(long seed, double x, double z, double frequency, int octaves, double gain) {
        double sum = 0, amp = 1, norm = 0, freq = frequency;
        for (int i = 0; i < octaves; i++) {
            // Each octave gets its own seed offset, so octaves do not share one lattice pattern.
            sum += amp * noise2(seed + i * 0x632BE5ABL, x * freq, z * freq);
            norm += amp;
            amp *= gain;
            freq *= 2.0;
        }
        // Dividing by the summed amplitudes keeps the result within [-1, 1]. With 3 octaves and
        // gain 0.5, norm is 1 + 0.5 + 0.25 = 1.75. Zero octaves would give 0/0 = NaN.
        return sum / norm;
    }

    /** 3D fractal value noise, returning roughly [-1, 1]. */
    private static double fbm3(long seed, double x, double y, double z, double frequency, int octaves, double gain) {
        double sum = 0, amp = 1, norm = 0, freq = frequency;
        for (int i = 0; i < octaves; i++) {
            sum += amp * noise3(seed + i * 0x632BE5ABL, x * freq, y * freq, z * freq);
            norm += amp;
            amp *= gain;
            freq *= 2.0;
        }
        return sum / norm;
    }

    private static double noise2(long seed, double x, double z) {
        int x0 = floor(x), z0 = floor(z);
        double fx = smooth(x - x0), fz = smooth(z - z0);
        double n00 = unitHash(seed, x0, 0, z0), n10 = unitHash(seed, x0 + 1, 0, z0);
        double n01 = unitHash(seed, x0, 0, z0 + 1), n11 = unitHash(seed, x0 + 1, 0, z0 + 1);
        double a = lerp(n00, n10, fx), b = lerp(n01, n11, fx);
        return lerp(a, b, fz) * 2.0 - 1.0;
    }

    private static double noise3(long seed, double x, double y, double z) {
        int x0 = floor(x), y0 = floor(y), z0 = floor(z);
        double fx = smooth(x - x0), fy = smooth(y - y0), fz = smooth(z - z0);
        double n000 = unitHash(seed, x0, y0, z0),     n100 = unitHash(seed, x0 + 1, y0, z0);
        double n010 = unitHash(seed, x0, y0 + 1, z0), n110 = unitHash(seed, x0 + 1, y0 + 1, z0);
        double n001 = unitHash(seed, x0, y0, z0 + 1), n101 = unitHash(seed, x0 + 1, y0, z0 + 1);
        double n011 = unitHash(seed, x0, y0 + 1, z0 + 1), n111 = unitHash(seed, x0 + 1, y0 + 1, z0 + 1);
        double x00 = lerp(n000, n100, fx), x10 = lerp(n010, n110, fx);
        double x01 = lerp(n001, n101, fx), x11 = lerp(n011, n111, fx);
        double y0v = lerp(x00, x10, fy), y1v = lerp(x01, x11, fy);
        return lerp(y0v, y1v, fz) * 2.0 - 1.0;
    }

    /** splitmix64-style hash of one lattice point into a double in {@code [0,1)}. */
    public static double unitHash(long seed, int x, int y, int z) {
        long h = seed;
        h ^= x * 0x9E3779B97F4A7C15L;
        h ^= y * 0xC2B2AE3D27D4EB4FL;
        h ^= z * 0x165667B19E3779F9L;
        h ^= h >>> 30;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 27;
        h *= 0x94D049BB133111EBL;
        h ^= h >>> 31;
        // The top 53 bits fill a double's mantissa exactly, so the result lies in [0,1) and never
        // reaches 1.0.
        return (h >>> 11) * 0x1.0p-53;
    }

    private static double smooth(double t) {
        // Quintic fade 6t^5 - 15t^4 + 10t^3. Its first and second derivatives are zero at t = 0
        // and t = 1, so no creases show along lattice lines. For example, t = 0.5 gives 0.5.
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /**
     * A plain (int) cast truncates toward zero, so negative non-integers need one subtracted: -0.5
     * casts to 0, and 0 > -0.5 gives -1. Whole values such as -2.0 stay -2.
     */
    private static int floor(double v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }
}
