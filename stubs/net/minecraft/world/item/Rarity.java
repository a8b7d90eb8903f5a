// Stand-in (stubs/) for the game's Rarity.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON, RARE
}
