/*
 * Mod entry point: the constructor hooks the block, item, tab, chunk generator and biome source
 * registries to the mod bus. It then attaches the gravity, travel and command listeners and
 * registers the common config. The static id helper supplies the shared namespace for identifiers
 * used across the mod.
 */
package com.valvinia.bloodsky;

import com.valvinia.bloodsky.event.GravityHandler;
import com.valvinia.bloodsky.event.TravelHandler;
import com.valvinia.bloodsky.registry.BSBlocks;
import com.valvinia.bloodsky.registry.BSItems;
import com.valvinia.bloodsky.registry.BSTabs;
import com.valvinia.bloodsky.registry.BSWorldgen;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Bloodsky.MODID)
public final class Bloodsky {
    public static final String MODID = "bloodsky";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds an identifier in the mod's namespace, e.g. id("inverted_gravity") yields
     * bloodsky:inverted_gravity.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    public Bloodsky(final FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();

        BSItems.registerBlockItems();
        BSBlocks.BLOCKS.register(modBus);
        BSItems.ITEMS.register(modBus);
        BSTabs.TABS.register(modBus);
        BSWorldgen.CHUNK_GENERATORS.register(modBus);
        BSWorldgen.BIOME_SOURCES.register(modBus);

        GravityHandler.register();
        TravelHandler.register();
        BloodskyCommands.register();

        // The spec is registered as COMMON, so its values load on both client and server.
        context.registerConfig(ModConfig.Type.COMMON, BloodskyConfig.SPEC);
    }
}
