/*
 * Drives a server with the Gravity Sigil in hand and reads the player's GRAVITY attribute modifier
 * under GravityHandler.INVERTED_GRAVITY_ID. The tests cover the toggle, its cooldown and cost, the
 * 1200-tick limit, the pause while flying, rescaling after a config change, and the damage taken
 * when an upward rise ends at a ceiling. Between console ticks they set player fields directly to
 * stage motion, flight and collisions.
 */
package com.valvinia.bloodsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvinia.bloodsky.event.GravityHandler;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** The Gravity Sigil and inverted gravity. */
class GravityTest {
    @TempDir
    Path dir;

    /**
     * Returns null when no inverted-gravity modifier is applied.
     */
    private static AttributeModifier modifier(Console console) {
        return console.player().getAttribute(Attributes.GRAVITY).getModifier(GravityHandler.INVERTED_GRAVITY_ID);
    }

    /** Holds the sigil, then rises the given blocks in ticks of 0.5 before striking a ceiling. */
    private static void riseIntoCeiling(Console console, int halfBlocks) {
        ServerPlayer player = console.player();
        player.setDeltaMovement(0, 0.5, 0);
        console.run("tick " + halfBlocks);
        // verticalCollision with verticalCollisionBelow false stages a hit from above. The planted
        // fallDistance of 3 lets the test see it cleared afterwards.
        player.verticalCollision = true;
        player.verticalCollisionBelow = false;
        player.fallDistance = 3;
        console.run("tick");
        // Cleared again so that later ticks do not still see the ceiling.
        player.verticalCollision = false;
    }

    /**
     * Gives the sigil and uses it once, so gravity is inverted from the next tick on.
     */
    private static Console withSigil(Path dir) throws Exception {
        Console console = Console.start(dir, 7L);
        console.run("give bloodsky:gravity_sigil", "use");
        return console;
    }

    @Test
    void useTogglesTheSigilWithItsCooldownAndCost() throws Exception {
        Console console = Console.start(dir, 7L);
        console.run("give bloodsky:gravity_sigil");

        String on = console.run("use");
        assertTrue(on.contains("[action bar] Gravity Sigil: your gravity is inverted"));
        assertTrue(on.contains("[sound] block.beacon.activate at 0 64 0 (players, volume 0.7, pitch 1.5)"));
        console.run("tick");
        // The modifier appears on the tick after use. Its amount is -(1 + gravityScale), so the
        // default 0.85 gives -1.85. Under ADD_MULTIPLIED_TOTAL the gravity is then multiplied by 1
        // - 1.85 = -0.85.
        assertEquals(new AttributeModifier(GravityHandler.INVERTED_GRAVITY_ID, -1.85,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), modifier(console));
        // Turning the sigil on costs 1 of its 256 durability.
        assertTrue(console.run("where").contains("damage 1/256"));

        // Counting the tick after use, 39 ticks have passed and the sigil still refuses. One more
        // tick, the 40th, lets it turn off.
        assertEquals("Gravity Sigil is cooling down\n", console.run("tick 38", "use"));
        String off = console.run("tick", "use");
        assertTrue(off.contains("[action bar] Gravity Sigil: your gravity is restored"));
        assertTrue(off.contains("pitch 0.7)"));
        console.run("tick");
        assertNull(modifier(console));
        // Turning it off costs nothing: the damage is still 1/256.
        assertTrue(console.run("where").contains("damage 1/256"));
    }

    @Test
    void theSigilRunsOutAfter1200Ticks() throws Exception {
        Console console = withSigil(dir);

        // The sigil is still active after 1200 ticks; the 1201st tick removes the modifier.
        console.run("tick 1200");
        assertTrue(GravityHandler.hasSigil(console.player()));
        console.run("tick");
        assertNull(modifier(console));
    }

    @Test
    void aJumpGoesDownAndFlyingKeepsNormalGravity() throws Exception {
        Console console = withSigil(dir);

        // With gravity inverted, a jump gives downward motion at the usual jump speed, -0.42.
        assertEquals("Motion 0.00 -0.42 0.00\n", console.run("jump"));
        console.player().getAbilities().flying = true;
        console.run("tick");
        // While flying the modifier is removed, and the same amount returns once flying stops.
        assertNull(modifier(console));
        console.player().getAbilities().flying = false;
        console.run("tick");
        assertEquals(-1.85, modifier(console).amount());
    }

    @Test
    void aChangedScaleReplacesTheModifier() throws Exception {
        Console console = withSigil(dir);
        console.run("tick");

        // The static config is changed mid-run, and the next tick replaces -1.85 with -(1 + 2.0) =
        // -3.0.
        BloodskyConfig.gravityScale = 2.0;
        console.run("tick");
        assertEquals(-3.0, modifier(console).amount());
    }

    @Test
    void aLongRiseEndedByACeilingHurtsAndGrounds() throws Exception {
        Console console = withSigil(dir);

        // 20 ticks at 0.5 make a 10-block rise. Ending it at the ceiling costs 4.5 of 20 health,
        // grounds the player and clears fallDistance.
        riseIntoCeiling(console, 20);
        assertEquals(15.5f, console.player().getHealth());
        assertTrue(console.player().onGround());
        assertEquals(0, console.player().fallDistance);

        // The rise tally went with that impact: a short rise now costs nothing.
        riseIntoCeiling(console, 10);
        assertEquals(15.5f, console.player().getHealth());
    }

    @Test
    void aDropOrFlightResetsTheRise() throws Exception {
        // A 6-block rise (12 ticks) broken by downward motion does not add to the 5-block rise
        // that follows, so health stays full. The same holds for a rise broken by flying.
        Console console = withSigil(dir);
        console.player().setDeltaMovement(0, 0.5, 0);
        console.run("tick 12");
        console.player().setDeltaMovement(0, -0.2, 0);
        console.run("tick");
        riseIntoCeiling(console, 10);
        assertEquals(20.0f, console.player().getHealth());

        console.run("tick 12");
        console.player().getAbilities().flying = true;
        console.run("tick");
        console.player().getAbilities().flying = false;
        riseIntoCeiling(console, 10);
        assertEquals(20.0f, console.player().getHealth());
    }
}
