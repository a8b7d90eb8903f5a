package com.valvinia.bloodsky.item;

import net.minecraft.world.item.Item;

/** A vial of ichor; BSItems stacks it to 16. */
public class IchorVialItem extends Item {
    public IchorVialItem(Item.Properties properties) {
        super(properties);
    }
}
