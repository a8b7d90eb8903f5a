/*
 * Starts a server and checks what the mod registers: block, item and tab counts, the dimension's
 * chunk generator and biome source, tool and armour durability, block order, and the link from
 * each block item to its block. It also checks that the command and the climb handler are live,
 * how the creative tab is listed, and the reply to giving an unknown item.
 */
package com.valvinia.bloodsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

/** The start loads the mod, and the creative tab. */
class LoadTest {
    @TempDir
    Path dir;

    /**
     * Counts the registry entries in the bloodsky namespace whose value passes the filter.
     */
    private static long count(Registry<?> registry, java.util.function.Predicate<Object> filter) {
        return registry.entries().entrySet().stream()
                .filter(e -> e.getKey().getNamespace().equals("bloodsky") && filter.test(e.getValue())).count();
    }

    @Test
    void startRegistersTheModAndJoinsItsHandlersAndCommand() throws Exception {
        Console console = Console.start(dir, 1L);
        Identifier id = Identifier.fromNamespaceAndPath("bloodsky", "bloodsky");

        // There are 24 blocks, each with a block item, plus 17 items that are not block items, all
        // in one creative tab.
        assertEquals(24, count(Registry.of(Registries.BLOCK), block -> true));
        assertEquals(17, count(Registry.of(Registries.ITEM), item -> !(item instanceof BlockItem)));
        assertEquals(24, count(Registry.of(Registries.ITEM), item -> item instanceof BlockItem));
        assertEquals(1, count(Registry.of(Registries.CREATIVE_MODE_TAB), tab -> true));
        assertNotNull(Registry.of(Registries.CHUNK_GENERATOR).get(id));
        assertNotNull(Registry.of(Registries.BIOME_SOURCE).get(id));
        // Tools and armour take their durability from BSItems' materials.
        assertEquals(1720, Registry.of(Registries.ITEM).get(Bloodsky.id("sanguine_sword")).getMaxDamage());
        assertEquals(512, Registry.of(Registries.ITEM).get(Bloodsky.id("sanguine_chestplate")).getMaxDamage());
        // Blocks register in declaration order, so each stairs block is built after its base block.
        assertEquals(com.valvinia.bloodsky.registry.BSBlocks.ordered().stream().map(block -> block.getId()).toList(),
                List.copyOf(Registry.of(Registries.BLOCK).entries().keySet()).subList(0, 24));
        // Each block item was built after its block had registered, from that same block.
        Registry.of(Registries.ITEM).entries().forEach((itemId, item) -> {
            // A block item shares its id with its block, so looking that id up in the block
            // registry must return the very same object.
            if (item instanceof BlockItem blockItem) {
                assertSame(Registry.of(Registries.BLOCK).get(itemId), blockItem.getBlock());
            }
        });

        // /bloodsky ascend shows that the command is registered. A tick at Y 305 shows that the
        // climb handler runs, since Y 300 and above sends the player back.
        assertTrue(console.run("/bloodsky ascend").contains("Sent Player into the Bloodsky"));
        console.run("tp 0 305 0");
        assertTrue(console.run("tick").contains("[action bar] The Bloodsky lets you fall back"));
    }

    @Test
    void tabListsDeclaredItemsInOrderThenTheBlockItems() throws Exception {
        // Each printed line is one tab entry, and the first line is the tab header.
        List<String> lines = Arrays.asList(Console.start(dir, 1L).run("tab").split("\n"));

        assertEquals("Bloodsky (icon bloodsky:blood_crystal)", lines.get(0));
        // 42 lines in all: the header, the 17 declared items, then the 24 block items.
        assertEquals(42, lines.size());
        List<String> declared = List.of("blood_crystal", "marrow_shard", "sanguine_ingot", "ichor_vial", "flesh_fruit",
                "sanguine_sword", "sanguine_pickaxe", "sanguine_axe", "sanguine_shovel", "sanguine_hoe",
                "sanguine_helmet", "sanguine_chestplate", "sanguine_leggings", "sanguine_boots", "gravity_sigil",
                "ascension_charm", "heartstone");
        // Entries are indented, so each is trimmed and its first word is taken as the item id.
        // Entries 0 to 16 follow the declared list; from 17 on, entry i is the block item of
        // BSBlocks.ordered() at i - 17.
        for (int i = 0; i < 41; i++) {
            String itemId = lines.get(i + 1).trim().split(" ")[0];
            Item item = Registry.of(Registries.ITEM).get(Identifier.parse(itemId));
            if (i < 17) {
                assertEquals("bloodsky:" + declared.get(i), itemId);
            } else {
                assertEquals(com.valvinia.bloodsky.registry.BSBlocks.ordered().get(i - 17).getId().toString(), itemId);
                assertTrue(item instanceof BlockItem);
            }
        }
        assertEquals("  bloodsky:gravity_sigil Gravity Sigil", lines.get(15));
        assertEquals("  bloodsky:blood_stone Blood Stone", lines.get(18));
    }

    @Test
    void giveOfAnUnknownItemSaysSoAndLeavesTheHandAlone() throws Exception {
        Console console = Console.start(dir, 1L);
        console.run("give bloodsky:heartstone");

        // An unknown id prints one line, and the heartstone given before stays in hand unused.
        assertEquals("Unknown item: bloodsky:heart\n", console.run("give bloodsky:heart"));
        assertTrue(console.run("where").contains("hand bloodsky:heartstone damage 0/64"));
    }
}
