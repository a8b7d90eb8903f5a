/*
 * Registers the codecs that let dimension data refer to the custom chunk generator and biome
 * source by type id. Only the codec objects are registered here; the generator and biome source
 * themselves are decoded from data by those codecs.
 */
package com.valvinia.bloodsky.registry;

import com.valvinia.bloodsky.Bloodsky;
import com.valvinia.bloodsky.world.BloodskyBiomeSource;
import com.valvinia.bloodsky.world.BloodskyChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Worldgen codecs (chunk generator + biome source). */
public final class BSWorldgen {

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, Bloodsky.MODID);
    public static final DeferredRegister<MapCodec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.BIOME_SOURCE, Bloodsky.MODID);

    /**
     * Both entries use the path bloodsky without clashing, since each lives in a different
     * registry.
     */
    public static final RegistryObject<MapCodec<? extends ChunkGenerator>> BLOODSKY_GENERATOR =
            CHUNK_GENERATORS.register("bloodsky", () -> BloodskyChunkGenerator.CODEC);
    public static final RegistryObject<MapCodec<? extends BiomeSource>> BLOODSKY_BIOMES =
            BIOME_SOURCES.register("bloodsky", () -> BloodskyBiomeSource.CODEC);

    private BSWorldgen() {}
}
