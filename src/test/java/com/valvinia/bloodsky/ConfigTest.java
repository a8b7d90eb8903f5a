/*
 * Starts servers through Console with a hand-written config/bloodsky-common.toml and checks that
 * BloodskyConfig picks the values up and that travel and the Gravity Sigil follow them. It also
 * checks that an out-of-range value falls back to its default, that valid values beside it are
 * kept, and that a missing file is written out with every default and its comment.
 */
package com.valvinia.bloodsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** config/bloodsky-common.toml drives BloodskyConfig. */
class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void editedValuesDriveTravelAndTheSigil() throws Exception {
        // Seed 3 with three edited keys; each later assertion checks one of them.
        Console console = Console.start(dir, 3L, "ascensionHeight = 300", "gravityScale = 1.5",
                "structureRarity = 0.5");
        assertEquals(0.5, BloodskyConfig.structureRarity);

        console.run("tp 0 300 0", "tick");
        assertEquals("bloodsky:bloodsky", console.dimension());
        console.run("/bloodsky descend");
        // Under this ascensionHeight of 300, the descent lands at Y 276.
        assertEquals(276.0, console.player().getY());

        console.run("give bloodsky:gravity_sigil", "use", "tick");
        // The modifier amount is -(1 + gravityScale), so 1.5 gives -2.5.
        assertTrue(console.run("where").contains("amount=-2.5,"));
    }

    @Test
    void outOfRangeValuesFallBackAndAMissingFileIsWrittenWithDefaults() throws Exception {
        // 5 is below the range 64 ~ 2000 that the written file states, so ascensionHeight falls
        // back to 640 while the valid gravityScale of 1.5 is kept, and the file is rewritten with
        // 640.
        Console.start(dir, 3L, "ascensionHeight = 5", "gravityScale = 1.5");
        assertEquals(640, BloodskyConfig.ascensionHeight);
        assertEquals(1.5, BloodskyConfig.gravityScale);
        assertTrue(Files.readString(dir.resolve("config/bloodsky-common.toml")).contains("ascensionHeight = 640"));

        Path fresh = dir.resolve("fresh");
        // No config lines are given, so Console writes no file and the server has to create one
        // holding every default.
        Console.start(fresh, 3L);
        String written = Files.readString(fresh.resolve("config/bloodsky-common.toml"));
        assertEquals(0.85, BloodskyConfig.gravityScale);
        assertTrue(written.contains("# Y level in the Overworld you must climb past"));
        assertTrue(written.contains("# Range: 64 ~ 2000\nascensionHeight = 640"));
        assertTrue(written.contains("gravityScale = 0.85"));
        assertTrue(written.contains("structureRarity = 0.055"));
    }
}
