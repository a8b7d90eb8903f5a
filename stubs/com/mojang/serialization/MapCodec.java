// Stand-in (stubs/) for DataFixerUpper's MapCodec: decodes a value from the fields of one JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject input);

    public Codec<A> codec() {
        return input -> decode(input.getAsJsonObject());
    }

    /** The getter is how the real codec encodes; the stand-in only decodes. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
