/*
 * Item whose use toggles a timed gravity inversion on the player through GravityHandler. The first
 * use starts the sigil and costs one point of durability, while a use while it is still active
 * dispels it early. Every server-side use plays a sound and starts a two-second cooldown.
 */
package com.valvinia.bloodsky.item;

import com.valvinia.bloodsky.event.GravityHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Inverts the user's gravity for {@code DURATION_TICKS}.
 * Re-activating while a sigil is already bound to you dispels it.
 */
public class GravitySigilItem extends Item {
    /**
     * 1200 ticks lasts one minute at the standard 20 ticks per second.
     */
    private static final int DURATION_TICKS = 1200;

    public GravitySigilItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client returns success without touching the sigil; the toggle runs only on the
        // server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        boolean wasActive = GravityHandler.hasSigil(player);
        if (wasActive) {
            GravityHandler.clearSigil(player);
            player.displayClientMessage(Component.translatable("item.bloodsky.gravity_sigil.off"), true);
        } else {
            GravityHandler.applySigil(player, DURATION_TICKS);
            player.displayClientMessage(Component.translatable("item.bloodsky.gravity_sigil.on"), true);
            stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        }

        // A null player plays the sound to everyone nearby, including the user; pitch 0.7 marks
        // dispelling and 1.5 marks activating.
        level.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS,
                0.7f, wasActive ? 0.7f : 1.5f);

        player.getCooldowns().addCooldown(stack, 40);
        return InteractionResult.SUCCESS;
    }
}
