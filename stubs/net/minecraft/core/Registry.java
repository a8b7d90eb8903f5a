// Stand-in (stubs/) for the game's registries: each registry key owns its entries by id, in registration order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    /** Every registry key, in the order the registries were created. */
    public static synchronized List<ResourceKey<?>> keys() {
        return new ArrayList<>(REGISTRIES.keySet());
    }

    public synchronized void register(Identifier id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
    }

    public synchronized T get(Identifier id) {
        return entries.get(id);
    }

    public synchronized Map<Identifier, T> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }
}
