// Stand-in for Fabric API's Event: listeners register, and the invoker calls each of them in turn.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** callAll turns the live list of listeners into one listener that calls them all. */
    public Event(Function<List<T>, T> callAll) {
        invoker = callAll.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
