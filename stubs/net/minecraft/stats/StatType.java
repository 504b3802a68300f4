// Stand-in of the host: Minecraft's StatType, which keeps one Stat per value.
package net.minecraft.stats;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new LinkedHashMap<>();

    StatType(String name) {
        this.name = name;
    }

    /** The statistic of this value, created on first request (the formatter only matters for display). */
    public Stat<T> get(T value, StatFormatter formatter) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    String getName() {
        return name;
    }
}
