// Stand-in (stubs/) for the game's ArmorType: the pieces and their base durability.
package net.minecraft.world.item.equipment;

public enum ArmorType {
    HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

    private final int baseDurability;

    ArmorType(int baseDurability) {
        this.baseDurability = baseDurability;
    }

    /** The piece's durability for a material's durability multiplier. */
    public int getDurability(int multiplier) {
        return baseDurability * multiplier;
    }
}
