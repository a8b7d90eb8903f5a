package com.valvinia.bloodsky.event;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.BloodskyConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Inverts gravity per entity for as long as it carries an active Gravity Sigil,
 * and applies impact damage when a rising entity hits a ceiling.
 */
public final class GravityHandler {
    /**
     * Fixed id so the same modifier can be found, replaced or removed each tick.
     */
    public static final Identifier INVERTED_GRAVITY_ID = Bloodsky.id("inverted_gravity");

    /** entity UUID -> game-time tick on which the sigil runs out. */
    private static final Map<UUID, Long> SIGIL_EXPIRY = new ConcurrentHashMap<>();

    /**
     * Vertical travel accumulated while a sigil is active, used to size the impact. Kept by the
     * server alone: a client copy of the entity shares its UUID and must not add to it or clear it.
     */
    private static final Map<UUID, Double> RISE_DISTANCE = new ConcurrentHashMap<>();

    /** Rises no longer than this are "safe" and produce no damage on impact. */
    private static final double SAFE_RISE = 4.0;

    /** Damage per block risen past the safe threshold. */
    private static final double IMPACT_DAMAGE_PER_BLOCK = 0.75;

    private GravityHandler() {
    }

    public static void register() {
        LivingEvent.LivingTickEvent.BUS.addListener(GravityHandler::onLivingTick);
        LivingEvent.LivingJumpEvent.BUS.addListener(GravityHandler::onJump);
    }

    public static void applySigil(final LivingEntity entity, final int durationTicks) {
        // Re-applying overwrites the old expiry. Example: at game time 5000 with 1200 ticks, the
        // expiry is 6200.
        SIGIL_EXPIRY.put(entity.getUUID(), entity.level().getGameTime() + durationTicks);
    }

    public static boolean hasSigil(final LivingEntity entity) {
        Long expiry = SIGIL_EXPIRY.get(entity.getUUID());
        if (expiry == null) {
            return false;
        }
        // Strictly greater, so the sigil still counts on the expiry tick itself. The stale entry
        // is dropped on the first later check.
        if (entity.level().getGameTime() > expiry) {
            SIGIL_EXPIRY.remove(entity.getUUID());
            return false;
        }
        return true;
    }

    public static void clearSigil(final LivingEntity entity) {
        SIGIL_EXPIRY.remove(entity.getUUID());
    }

    /** An entity reads as inverted while it carries an active sigil. */
    public static boolean isInverted(final LivingEntity entity) {
        return hasSigil(entity);
    }

    private static void onLivingTick(final LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Entities without a gravity attribute are never inverted.
        AttributeInstance gravity = entity.getAttribute(Attributes.GRAVITY);
        if (gravity == null) {
            return;
        }

        boolean inverted = isInverted(entity);
        // Flying players keep normal gravity. They take the removal path below, which also resets
        // their rise tally.
        boolean flying = entity instanceof Player player && player.getAbilities().flying;

        if (inverted && !flying) {
            // ADD_MULTIPLIED_TOTAL scales gravity by (1 + amount). With scale 0.85, amount is
            // -1.85, giving a factor of -0.85, which is an upward pull of 0.85 times normal
            // gravity.
            double amount = -(1.0 + BloodskyConfig.gravityScale);
            AttributeModifier existing = gravity.getModifier(INVERTED_GRAVITY_ID);
            // Replaced only when missing or when the scale has changed. The old modifier is
            // removed first so the new one never collides with the same id.
            if (existing == null || existing.amount() != amount) {
                gravity.removeModifier(INVERTED_GRAVITY_ID);
                gravity.addTransientModifier(new AttributeModifier(
                        INVERTED_GRAVITY_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
            handleCeilingContact(entity);
            return;
        }

        // Runs every tick when not inverted. It is a no-op when the modifier is already absent.
        gravity.removeModifier(INVERTED_GRAVITY_ID);
        if (!entity.level().isClientSide()) {
            RISE_DISTANCE.remove(entity.getUUID());
        }
    }

    /**
     * Impact on the ceiling stops the rise the same way landing stops a fall: give
     * fall damage proportional to how far the entity climbed past the safe distance.
     */
    private static void handleCeilingContact(final LivingEntity entity) {
        // A vertical collision that is not below the entity means it struck something overhead.
        boolean hitCeiling = entity.verticalCollision && !entity.verticalCollisionBelow;
        UUID id = entity.getUUID();
        boolean server = !entity.level().isClientSide();

        if (hitCeiling) {
            // Treated as grounded so the entity can stand on and jump from the ceiling. Fall
            // distance is cleared so ordinary fall damage does not build up.
            entity.setOnGround(true);
            entity.fallDistance = 0;

            Double risen = server ? RISE_DISTANCE.remove(id) : null;
            // Example: a rise of 10 gives (10 - 4) * 0.75 = 4.5 damage. Rises under about 5.33
            // blocks deal less than 1 and are skipped.
            if (risen != null && risen > SAFE_RISE && !entity.isNoGravity()) {
                float damage = (float) ((risen - SAFE_RISE) * IMPACT_DAMAGE_PER_BLOCK);
                if (damage >= 1.0f) {
                    entity.hurt(entity.damageSources().fall(), damage);
                }
            }
        } else if (server) {
            Vec3 motion = entity.getDeltaMovement();
            if (motion.y > 0) {
                // Upward speed is summed each tick as an estimate of distance climbed. Only a
                // clear drop below -0.1 resets the tally, so small dips keep it.
                RISE_DISTANCE.merge(id, motion.y, Double::sum);
            } else if (motion.y < -0.1) {
                RISE_DISTANCE.remove(id);
            }
        }
    }

    /** A jump pushes a sigil-bearer downward, away from the ceiling it stands on. */
    private static void onJump(final LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntity();
        if (!isInverted(entity)) {
            return;
        }
        final Vec3 motion = entity.getDeltaMovement();
        // Any vertical jump speed is turned downward, away from the ceiling.
        entity.setDeltaMovement(motion.x, -Math.abs(motion.y), motion.z);
        // Flags the entity so the changed velocity is sent to the client.
        entity.hurtMarked = true;
    }
}
