// Stand-in (stubs/) for DataFixerUpper's Codec: decodes a value from JSON (no encoding: nothing here encodes).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement input);

    /** The value of one field of a JSON object, decoded by this codec. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject input) {
                JsonElement field = input.get(name);
                if (field == null) {
                    throw new JsonParseException("No key " + name + " in " + input);
                }
                return codec.decode(field);
            }
        };
    }
}
