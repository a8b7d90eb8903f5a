/*
 * Moves a player between the Overworld and the Bloodsky, both by the /bloodsky command and by
 * crossing height bounds. The tests check the landing column and height, the effects applied on
 * arrival, and who may run the command. They also check the fallback when a column has no ground,
 * and that the height checks leave a spectator alone.
 */
package com.valvinia.bloodsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvinia.bloodsky.world.BloodskyDimension;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;

/** /bloodsky ascend and descend, and travel by climbing. */
class TravelTest {
    @TempDir
    Path dir;

    @Test
    void ascendLandsOnTheGroundAndDescendReturnsHigh() throws Exception {
        Console console = Console.start(dir, 5L);
        // Ascend centres the player in their block column: floor(-7.3) = -8 gives X -7.5, and
        // floor(12.8) = 12 gives Z 12.5.
        console.run("tp -7.3 64 12.8");

        String ascend = console.run("/bloodsky ascend");
        assertTrue(ascend.contains("[chat] Sent Player into the Bloodsky"));
        assertTrue(ascend.contains("[console] [Player: Sent Player into the Bloodsky]"));
        assertTrue(ascend.contains("[sound] entity.warden.heartbeat"));
        assertEquals("bloodsky:bloodsky", console.dimension());
        assertEquals(-7.5, console.player().getX());
        assertEquals(12.5, console.player().getZ());
        // The landing puts the feet in an air cell directly above a solid one.
        int feet = (int) console.player().getY();
        assertTrue(console.level().getBlockState(new BlockPos(-8, feet, 12)).isAir());
        assertFalse(console.level().getBlockState(new BlockPos(-8, feet - 1, 12)).isAir());
        // Arrival brings a hidden blindness lasting 60 ticks.
        assertTrue(console.run("where").contains("effects [blindness 60 hidden]"));

        assertTrue(console.run("/bloodsky descend").contains("[chat] Returned Player to the Overworld"));
        assertEquals("minecraft:overworld", console.dimension());
        // The descent puts the player at Y 331 with 1200 ticks of slow falling.
        assertEquals(331.0, console.player().getY());
        assertTrue(console.run("where").contains("slow_falling 1200"));
    }

    @Test
    void onlyAnOperatorWithABodyIsMoved() throws Exception {
        Console console = Console.start(dir, 5L);

        // Without operator rights the command is not visible at all and reads as unknown.
        console.run("deop");
        assertTrue(console.run("/bloodsky ascend").contains("[error] Unknown or incomplete command"));
        assertEquals("minecraft:overworld", console.dimension());

        console.run("op");
        // Run from the server console there is no entity to move, so the command errors and the
        // player stays put.
        assertTrue(console.run("console bloodsky ascend")
                .contains("[console] [error] An entity is required to run this command here"));
        assertEquals("minecraft:overworld", console.dimension());
    }

    @Test
    void anEmptyColumnHasNoGroundAndAscendsTo64() throws Exception {
        Console console = Console.start(dir, 5L);
        // The test expects Integer.MIN_VALUE as the no-ground result for column 3,3 of this level.
        assertEquals(Integer.MIN_VALUE, BloodskyDimension.findGroundSurface(console.level(), 3, 3));

        // Mined out from top to bottom.
        ChunkAccess chunk = console.level().getServer().getLevel(BloodskyDimension.BLOODSKY).getChunk(0, 0);
        // Clears the whole build height, -64 to 319, of column 3,3 in the Bloodsky chunk at the
        // origin.
        for (int y = -64; y <= 319; y++) {
            chunk.setBlockState(new BlockPos(3, y, 3), Blocks.AIR.defaultBlockState());
        }
        console.run("tp 3.9 70 3.1", "/bloodsky ascend");
        assertEquals("bloodsky:bloodsky", console.dimension());
        // With no ground in the column, the arrival falls back to Y 64, still centred at X 3.5.
        assertEquals(64.0, console.player().getY());
        assertEquals(3.5, console.player().getX());
    }

    @Test
    void climbingPastTheHeightAscendsAndLeavingTheBoundsDescends() throws Exception {
        Console console = Console.start(dir, 5L);

        // 639.9 is just under the default height of 640, while 640 itself triggers the ascent.
        console.run("tp 0 639.9 0", "tick");
        assertEquals("minecraft:overworld", console.dimension());
        console.run("tp 0 640 0");
        assertTrue(console.run("tick").contains("[action bar] The sky pulls you up into the Bloodsky"));
        assertEquals("bloodsky:bloodsky", console.dimension());

        // Inside the Bloodsky, Y 299.9 and Y -69.9 are still in bounds; Y 300 and above, or -70
        // and below, send the player down.
        console.run("tp 0 299.9 0", "tick", "tp 0 -69.9 0", "tick");
        assertEquals("bloodsky:bloodsky", console.dimension());
        console.run("tp 0 300 0");
        assertTrue(console.run("tick").contains("[action bar] The Bloodsky lets you fall back to the Overworld"));
        assertEquals("minecraft:overworld", console.dimension());

        console.run("/bloodsky ascend", "tp 4 -70 4", "tick");
        assertEquals("minecraft:overworld", console.dimension());
        // Leaving through the bottom lands at the same Y 331 as leaving through the top.
        assertEquals(331.0, console.player().getY());
    }

    @Test
    void aSpectatorIsNeverMoved() throws Exception {
        Console console = Console.start(dir, 5L);
        console.player().setGameMode(GameType.SPECTATOR);

        // A spectator crosses both bounds without being moved, though the command still moves
        // them.
        console.run("tp 0 700 0", "tick");
        assertEquals("minecraft:overworld", console.dimension());
        console.run("/bloodsky ascend", "tp 0 400 0", "tick");
        assertEquals("bloodsky:bloodsky", console.dimension());
    }
}
