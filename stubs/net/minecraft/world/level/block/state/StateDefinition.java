// Stand-in of the host: Minecraft's StateDefinition, all states of one owner (every combination of its properties).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    /** The first state: every property at its first value. */
    public S any() {
        return states.get(0);
    }

    /** Creates one state of the owner from its property values; the table finds its siblings. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, S> table);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * This stub checks only for duplicate names; Minecraft also rejects invalid names and
         * properties with fewer than two values.
         */
        public Builder<O, S> add(Property<?>... neue) {
            for (Property<?> property : neue) {
                if (properties.containsKey(property.getName())) {
                    throw new IllegalArgumentException("Duplicate property " + property.getName() + " on " + owner);
                }
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            // Properties stay in the order they were added in this stub; Minecraft sorts them by
            // name, which changes the order of the states and of getProperties.
            List<Property<?>> liste = List.copyOf(properties.values());
            List<Map<Property<?>, Comparable<?>>> kombinationen = new ArrayList<>();
            kombinationen.add(new LinkedHashMap<>());
            for (Property<?> property : liste) {
                List<Map<Property<?>, Comparable<?>>> naechste = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> bisher : kombinationen) {
                    for (Comparable<?> wert : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> neu = new LinkedHashMap<>(bisher);
                        neu.put(property, wert);
                        naechste.add(neu);
                    }
                }
                kombinationen = naechste;
            }
            Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> werte : kombinationen) {
                Map<Property<?>, Comparable<?>> fest = Collections.unmodifiableMap(werte);
                S state = factory.create(owner, fest, table);
                table.put(fest, state);
                states.add(state);
            }
            return new StateDefinition<>(List.copyOf(states));
        }
    }
}
