package com.valvinia.bloodsky.item;

import com.valvinia.bloodsky.world.BloodskyDimension;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The way back: returns the user from the Bloodsky to the Overworld. Each trip costs one use. */
public class HeartstoneItem extends Item {
    public HeartstoneItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        // Travel happens only on the server. The client just reports success.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // It only works from inside the Bloodsky.
        if (!BloodskyDimension.isBloodsky(level)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.getItemInHand(hand);
        player.displayClientMessage(Component.translatable("bloodsky.message.descend"), true);
        BloodskyDimension.descend(player, level.getServer());
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResult.SUCCESS;
    }
}
