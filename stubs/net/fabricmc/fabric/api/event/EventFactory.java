// Stand-in of the host: Fabric's EventFactory, making events that fire an array of listeners.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EventFactory {

    /**
     * The invoker is rebuilt from the listener array on every register, so it always calls the
     * current listeners in registration order.
     */
    public static <T> Event<T> createArrayBacked(Class<? super T> typ, Function<T[], T> invokerFactory) {
        return new ArrayEvent<>(typ, invokerFactory);
    }

    private static final class ArrayEvent<T> extends Event<T> {
        private final Class<? super T> typ;
        private final Function<T[], T> invokerFactory;
        private final List<T> listeners = new ArrayList<>();

        ArrayEvent(Class<? super T> typ, Function<T[], T> invokerFactory) {
            this.typ = typ;
            this.invokerFactory = invokerFactory;
            neuerInvoker();
        }

        @Override
        public synchronized void register(T listener) {
            if (listener == null) {
                throw new NullPointerException("Listener darf nicht null sein");
            }
            listeners.add(listener);
            neuerInvoker();
        }

        @SuppressWarnings("unchecked")
        private void neuerInvoker() {
            T[] feld = listeners.toArray((T[]) Array.newInstance(typ, listeners.size()));
            invoker = invokerFactory.apply(feld);
        }
    }
}
