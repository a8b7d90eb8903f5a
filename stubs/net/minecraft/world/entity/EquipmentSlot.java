// Stand-in (stubs/) for the game's EquipmentSlot: the slot the mod's items are used from.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}
