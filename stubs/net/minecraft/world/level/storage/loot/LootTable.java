// Stand-in (stubs/) for the game's LootTable: the type loot table keys name (loot is not rolled).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
