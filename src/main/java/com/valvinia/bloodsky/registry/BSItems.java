/*
 * Declares the mod's standalone items, the sanguine tool and armour materials, and a BlockItem for
 * each block in BSBlocks, all as deferred entries on ITEMS. Each item field goes through reg,
 * which queues a supplier and appends its handle to ORDERED during class initialisation.
 * registerBlockItems is a static method of this class, so it can run only after that
 * initialisation; block items therefore always land after the item fields in ORDERED, and the
 * creative tab shows them in that order.
 */
package com.valvinia.bloodsky.registry;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.item.AscensionCharmItem;
import com.valvinia.bloodsky.item.GravitySigilItem;
import com.valvinia.bloodsky.item.HeartstoneItem;
import com.valvinia.bloodsky.item.IchorVialItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All items, block items, tools, armor and bespoke gear. */
public final class BSItems {

    /**
     * Declared above every item field, so it is already set when their initialisers call reg.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Bloodsky.MODID);

    /**
     * Filled by reg and registerBlockItems, and must precede the item fields for the same reason
     * as ITEMS.
     */
    private static final List<RegistryObject<Item>> ORDERED = new ArrayList<>();

    private BSItems() {}

    public static List<RegistryObject<Item>> ordered() {
        return Collections.unmodifiableList(ORDERED);
    }

    // --- Tool/armour materials ---
    public static final TagKey<Item> SANGUINE_REPAIR = TagKey.create(Registries.ITEM,
            Bloodsky.id("sanguine_tool_materials"));
    public static final ResourceKey<EquipmentAsset> SANGUINE_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID,
            Bloodsky.id("sanguine"));
    /**
     * Arguments in order are: the diamond tier's set of blocks it cannot harvest (so it mines what
     * diamond mines), durability 1720, mining speed 8.5, attack damage bonus 3.5, enchantability
     * 16 and the repair tag.
     */
    public static final ToolMaterial SANGUINE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1720, 8.5F, 3.5F, 16, SANGUINE_REPAIR);
    /**
     * Durability factor 32; defense 3, 8, 6 and 3 for helmet, chestplate, leggings and boots;
     * enchantability 14; netherite equip sound; toughness 2.5 and knockback resistance 0.05. It is
     * repaired with the same tag as the tools and rendered through SANGUINE_ASSET.
     */
    public static final ArmorMaterial SANGUINE_ARMOR = new ArmorMaterial(32,
            Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3),
            14, SoundEvents.ARMOR_EQUIP_NETHERITE, 2.5F, 0.05F, SANGUINE_REPAIR, SANGUINE_ASSET);

    // --- Materials ---
    public static final RegistryObject<Item> BLOOD_CRYSTAL = simple("blood_crystal", p -> p);
    /**
     * The identity lambda leaves the default properties untouched.
     */
    public static final RegistryObject<Item> MARROW_SHARD = simple("marrow_shard", p -> p);
    public static final RegistryObject<Item> SANGUINE_INGOT = simple("sanguine_ingot",
            p -> p.rarity(Rarity.UNCOMMON));
    public static final RegistryObject<Item> ICHOR_VIAL = reg("ichor_vial",
            IchorVialItem::new, p -> p.stacksTo(16));

    // --- Food ---
    private static final FoodProperties FLESH_FRUIT_FOOD = new FoodProperties.Builder()
            .nutrition(5).saturationModifier(0.6F).alwaysEdible().build();
    /**
     * alwaysEdible lets the fruit be eaten even with a full hunger bar; it restores 5 nutrition
     * with saturation modifier 0.6.
     */
    public static final RegistryObject<Item> FLESH_FRUIT = simple("flesh_fruit",
            p -> p.food(FLESH_FRUIT_FOOD));

    // --- Sanguine gear ---
    public static final RegistryObject<Item> SANGUINE_SWORD = simple("sanguine_sword",
            p -> p.sword(SANGUINE, 4.0F, -2.4F));
    public static final RegistryObject<Item> SANGUINE_PICKAXE = simple("sanguine_pickaxe",
            p -> p.pickaxe(SANGUINE, 1.5F, -2.8F));
    public static final RegistryObject<Item> SANGUINE_AXE = simple("sanguine_axe",
            p -> p.axe(SANGUINE, 5.5F, -3.0F));
    public static final RegistryObject<Item> SANGUINE_SHOVEL = simple("sanguine_shovel",
            p -> p.shovel(SANGUINE, 1.5F, -3.0F));
    public static final RegistryObject<Item> SANGUINE_HOE = simple("sanguine_hoe",
            p -> p.hoe(SANGUINE, -3.0F, 0.0F));
    public static final RegistryObject<Item> SANGUINE_HELMET = simple("sanguine_helmet",
            p -> p.humanoidArmor(SANGUINE_ARMOR, ArmorType.HELMET));
    public static final RegistryObject<Item> SANGUINE_CHESTPLATE = simple("sanguine_chestplate",
            p -> p.humanoidArmor(SANGUINE_ARMOR, ArmorType.CHESTPLATE));
    public static final RegistryObject<Item> SANGUINE_LEGGINGS = simple("sanguine_leggings",
            p -> p.humanoidArmor(SANGUINE_ARMOR, ArmorType.LEGGINGS));
    public static final RegistryObject<Item> SANGUINE_BOOTS = simple("sanguine_boots",
            p -> p.humanoidArmor(SANGUINE_ARMOR, ArmorType.BOOTS));

    // --- Bespoke ---
    public static final RegistryObject<Item> GRAVITY_SIGIL = reg("gravity_sigil",
            GravitySigilItem::new, p -> p.stacksTo(1).durability(256).rarity(Rarity.RARE));
    public static final RegistryObject<Item> ASCENSION_CHARM = reg("ascension_charm",
            AscensionCharmItem::new, p -> p.stacksTo(1).durability(128).rarity(Rarity.UNCOMMON));
    public static final RegistryObject<Item> HEARTSTONE = reg("heartstone",
            HeartstoneItem::new, p -> p.stacksTo(1).durability(64).rarity(Rarity.RARE));

    /** Registers a BlockItem for every Bloodsky block, in declaration order. */
    public static void registerBlockItems() {
        // Walks BSBlocks.ordered(), so block items follow block declaration order, and each item
        // reuses its block's path as its own id.
        for (RegistryObject<Block> block : BSBlocks.ordered()) {
            String id = block.getId().getPath();
            // The lambda captures this iteration's block and id, so each supplier builds its own
            // item; useBlockDescriptionPrefix gives the item its block's translation key instead
            // of an item key.
            ORDERED.add(ITEMS.register(id,
                    () -> new BlockItem(block.get(),
                            new Item.Properties().setId(ITEMS.key(id)).useBlockDescriptionPrefix())));
        }
    }

    /**
     * Plain Item for entries whose behaviour comes wholly from their properties.
     */
    private static RegistryObject<Item> simple(String id, UnaryOperator<Item.Properties> props) {
        return reg(id, Item::new, props);
    }

    private static RegistryObject<Item> reg(String id, Function<Item.Properties, ? extends Item> factory,
                                             UnaryOperator<Item.Properties> props) {
        // Properties are created with the item's key inside the supplier, so they exist only once
        // ITEMS fires.
        RegistryObject<Item> item = ITEMS.register(id,
                () -> factory.apply(props.apply(new Item.Properties().setId(ITEMS.key(id)))));
        // Added at class initialisation, which gives ORDERED the field order.
        ORDERED.add(item);
        return item;
    }
}
