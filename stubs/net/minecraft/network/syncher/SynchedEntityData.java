// Stand-in of the host: Minecraft's SynchedEntityData, an entity's synched values kept per accessor id.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SynchedEntityData {
    /** Per class, the highest id handed out; a subclass continues after its superclass. */
    private static final Map<Class<?>, Integer> ZAEHLER = new HashMap<>();

    private final Object holder;
    private final Map<Integer, Object> werte;

    private SynchedEntityData(Object holder, Map<Integer, Object> werte) {
        this.holder = holder;
        this.werte = werte;
    }

    /**
     * Ids have no upper limit here; the host throws once an id would pass 254.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> klasse, EntityDataSerializer<T> serializer) {
        int id;
        if (ZAEHLER.containsKey(klasse)) {
            id = ZAEHLER.get(klasse) + 1;
        } else {
            id = 0;
            for (Class<?> oben = klasse.getSuperclass(); oben != null; oben = oben.getSuperclass()) {
                if (ZAEHLER.containsKey(oben)) {
                    id = ZAEHLER.get(oben) + 1;
                    break;
                }
            }
        }
        ZAEHLER.put(klasse, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!werte.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unbekannter Datenwert " + accessor.id() + " für " + holder);
        }
        return (T) werte.get(accessor.id());
    }

    /**
     * Only stores the value; the host also marks the entry dirty and calls the holder's
     * onSyncedDataUpdated when the value changes.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T wert) {
        if (!werte.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unbekannter Datenwert " + accessor.id() + " für " + holder);
        }
        werte.put(accessor.id(), wert);
    }

    /** Collects the entries an entity defines, with their start values. */
    public static class Builder {
        private final Object holder;
        private final Map<Integer, Object> werte = new LinkedHashMap<>();

        public Builder(Object holder) {
            this.holder = holder;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T wert) {
            if (werte.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Doppelte Datenwert-Id " + accessor.id() + " für " + holder);
            }
            werte.put(accessor.id(), wert);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(holder, werte);
        }
    }
}
