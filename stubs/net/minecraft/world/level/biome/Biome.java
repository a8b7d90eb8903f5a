// Stand-in (stubs/) for the game's Biome: read from data; its codec resolves a biome id among those loaded.
package net.minecraft.world.level.biome;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Biome {
    public static final Codec<Holder<Biome>> CODEC = input -> {
        Identifier id = Identifier.parse(input.getAsString());
        Biome biome = Registry.of(Registries.BIOME).get(id);
        if (biome == null) {
            throw new JsonParseException("Unknown biome: " + id);
        }
        return new Holder<>(ResourceKey.create(Registries.BIOME, id), biome);
    };
}
