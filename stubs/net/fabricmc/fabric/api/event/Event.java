// Stand-in of the host: Fabric's Event, keeping its listeners in order; invoker() fires them all.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Calls every listener registered so far. */
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
