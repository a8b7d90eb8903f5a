// Stand-in (stubs/) for Forge's DeferredRegister: entries whose suppliers run, in declaration order, when their
// registry fires on the bus the register joined.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<RegistryObject<?>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
        Registry.of(registry);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(namespace, name));
        // Each RegistryObject is its own key here, so registering one name twice keeps both; Forge
        // throws IllegalArgumentException on a duplicate name.
        entries.put(object, supplier);
        return object;
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registry, Identifier.fromNamespaceAndPath(namespace, name));
    }

    public void register(BusGroup bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.registryKey().equals(registry)) {
                fire();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fire() {
        Registry<T> target = Registry.of(registry);
        entries.forEach((object, supplier) -> {
            T value = (T) supplier.get();
            target.register(object.getId(), value);
            object.bind(value);
        });
    }
}
