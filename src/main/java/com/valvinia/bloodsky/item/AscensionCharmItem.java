package com.valvinia.bloodsky.item;

import com.valvinia.bloodsky.world.BloodskyDimension;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Lifts the user into the Bloodsky without the climb. Each trip costs one use. */
public class AscensionCharmItem extends Item {
    public AscensionCharmItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        // Travel happens only on the server. The client just reports success.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Already in the Bloodsky: nothing to ascend to.
        if (BloodskyDimension.isBloodsky(level)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.getItemInHand(hand);
        player.displayClientMessage(Component.translatable("bloodsky.message.ascend"), true);
        BloodskyDimension.ascend(player, level.getServer());
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResult.SUCCESS;
    }
}
