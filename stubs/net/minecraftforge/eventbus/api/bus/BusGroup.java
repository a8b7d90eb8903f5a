// Stand-in (stubs/) for Forge's BusGroup: a mod's own bus; a listener gets each posted event of its type.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class BusGroup {
    private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public <E> void addListener(Class<E> type, Consumer<? super E> listener) {
        listeners.add(event -> {
            if (type.isInstance(event)) {
                listener.accept(type.cast(event));
            }
        });
    }

    public void post(Object event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
