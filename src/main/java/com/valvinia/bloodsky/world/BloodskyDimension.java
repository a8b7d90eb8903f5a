package com.valvinia.bloodsky.world;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.BloodskyConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/**
 * The Bloodsky dimension key, its height bounds, and travel between it and
 * the overworld.
 */
public final class BloodskyDimension {

    public static final ResourceKey<Level> BLOODSKY =
            ResourceKey.create(Registries.DIMENSION, Bloodsky.id("bloodsky"));

    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public static final int SKY_ESCAPE_Y = 300;

    public static final int VOID_ESCAPE_Y = -70;

    private static final int SURFACE_SEARCH_TOP = 200;

    private BloodskyDimension() {
    }

    public static boolean isBloodsky(Level level) {
        return level.dimension().equals(BLOODSKY);
    }

    /**
     * Highest non-air block at a column, searching down from y 200 to the
     * bottom of the world. Returns {@link Integer#MIN_VALUE} if there is none.
     */
    public static int findGroundSurface(ServerLevel level, int x, int z) {
        // Loads the chunk first so the block reads below see terrain that has already been
        // generated. The shift rounds down, so x = -1 falls in chunk -1.
        level.getChunk(x >> 4, z >> 4);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Blocks above y 200 are never looked at. The first non-air block found going down is the
        // result.
        for (int y = SURFACE_SEARCH_TOP; y >= MIN_Y; y--) {
            cursor.set(x, y, z);
            if (!level.getBlockState(cursor).isAir()) {
                return y;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Send an entity into the Bloodsky onto the ground at its column, or to
     * y 64 if the column is empty. The arrival is announced by a heartbeat
     * and a brief blindness.
     */
    public static void ascend(Entity entity, MinecraftServer server) {
        ServerLevel bloodsky = server.getLevel(BLOODSKY);
        if (bloodsky == null) {
            return;
        }
        // Flooring keeps negative positions in the right column, so -0.3 becomes -1.
        int x = Mth.floor(entity.getX());
        int z = Mth.floor(entity.getZ());
        int ground = findGroundSurface(bloodsky, x, z);
        // The entity stands one block above the ground found. If the column is empty down to the
        // bottom of the world, it arrives at y 64.
        double y = ground == Integer.MIN_VALUE ? 64.0 : ground + 1.0;

        // Centred in the block column, with zero velocity so no momentum carries over. An entity
        // other than a player arrives as a new copy, which is the one returned.
        Vec3 arrival = new Vec3(x + 0.5, y, z + 0.5);
        Entity arrived = entity.teleport(new TeleportTransition(
                bloodsky,
                arrival,
                Vec3.ZERO,
                entity.getYRot(),
                entity.getXRot(),
                TeleportTransition.DO_NOTHING
        ));

        if (arrived instanceof LivingEntity living) {
            // 60 ticks is 3 seconds. Neither ambient nor visible is set.
            living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));
        }
        bloodsky.playSound(
                null,
                BlockPos.containing(arrival),
                SoundEvents.WARDEN_HEARTBEAT,
                SoundSource.AMBIENT,
                1.2f,
                0.5f
        );
    }

    /**
     * Return an entity to the overworld high above its column, with slow
     * falling for the drop.
     */
    public static void descend(Entity entity, MinecraftServer server) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld == null) {
            return;
        }
        // The arrival height is capped at 24 below ascensionHeight and at 12 above the overworld
        // build limit. With ascensionHeight 400 and max Y 319 this gives min(376, 331), which is
        // 331.
        double y = Math.min(BloodskyConfig.ascensionHeight - 24, overworld.getMaxY() + 12);
        Entity arrived = entity.teleport(new TeleportTransition(
                overworld,
                new Vec3(entity.getX(), y, entity.getZ()),
                Vec3.ZERO,
                entity.getYRot(),
                entity.getXRot(),
                TeleportTransition.DO_NOTHING
        ));
        if (arrived instanceof LivingEntity living) {
            // 1200 ticks is 60 seconds. Particles are hidden and the icon is shown.
            living.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 20 * 60, 0, false, true));
        }
    }
}
