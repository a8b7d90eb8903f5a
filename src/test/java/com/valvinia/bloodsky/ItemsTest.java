/*
 * Uses the Ascension Charm and the Heartstone through the console and checks the dimension,
 * landing spot, action-bar text and durability after each use. A use from the wrong dimension must
 * print nothing and change nothing. The last test listens for block heartbeat sounds and checks
 * that each one comes from a Pulsing Heart.
 */
package com.valvinia.bloodsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;

/** The Ascension Charm, the Heartstone and the Pulsing Heart. */
class ItemsTest {
    @TempDir
    Path dir;

    @Test
    void theCharmAscendsFromTheOverworldOnly() throws Exception {
        Console console = Console.start(dir, 9L);
        console.run("give bloodsky:ascension_charm");

        assertTrue(console.run("use").contains("[action bar] The sky pulls you up into the Bloodsky"));
        assertEquals("bloodsky:bloodsky", console.dimension());
        BlockPos feet = console.player().blockPosition();
        // The charm lands the player on solid ground, and the trip costs 1 of its 128 uses.
        assertFalse(console.level().getBlockState(new BlockPos(feet.getX(), feet.getY() - 1, feet.getZ())).isAir());
        assertTrue(console.run("where").contains("hand bloodsky:ascension_charm damage 1/128"));

        // Used inside the Bloodsky, the charm passes: there is no output, no move and no extra
        // damage.
        assertEquals("", console.run("use"));
        assertEquals(feet, console.player().blockPosition());
        assertTrue(console.run("where").contains("damage 1/128"));
    }

    @Test
    void theHeartstoneDescendsFromTheBloodskyOnly() throws Exception {
        Console console = Console.start(dir, 9L);
        console.run("/bloodsky ascend", "give bloodsky:heartstone");

        assertTrue(console.run("use").contains("[action bar] The Bloodsky lets you fall back to the Overworld"));
        assertEquals("minecraft:overworld", console.dimension());
        String where = console.run("where");
        // The Heartstone drops the player with 1200 ticks of slow falling and costs 1 of its 64
        // uses.
        assertTrue(where.contains("slow_falling 1200"));
        assertTrue(where.contains("hand bloodsky:heartstone damage 1/64"));

        assertEquals("", console.run("use"));
        // A second use in the Overworld passes and leaves the player where the descent put them.
        assertTrue(console.run("where").contains("at 0.50 331.00 0.50"));
    }

    @Test
    void aPulsingHeartBeatsOnItsRandomTicks() throws Exception {
        // Seed 30 anchors a heart chamber in the chunk at the origin.
        Console console = Console.start(dir, 30L, "structureRarity = 1.0");
        console.run("/bloodsky ascend");

        // Only sounds from the blocks source match, so every heartbeat parsed here comes from a
        // block's random tick.
        Matcher beat = Pattern.compile("entity\\.warden\\.heartbeat at (\\S+) (\\S+) (\\S+) \\(blocks")
                .matcher(console.run("tick 200"));
        assertTrue(beat.find());
        // The first match was found above; the do-while checks it and every match after it.
        do {
            BlockPos pos = new BlockPos(Integer.parseInt(beat.group(1)), Integer.parseInt(beat.group(2)),
                    Integer.parseInt(beat.group(3)));
            assertEquals("bloodsky:pulsing_heart", console.level().getBlockState(pos).getBlock().toString());
        } while (beat.find());
    }
}
