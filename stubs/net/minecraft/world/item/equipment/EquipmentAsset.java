// Stand-in (stubs/) for the game's EquipmentAsset: the type that equipment asset keys name.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
