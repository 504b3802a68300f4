// Stand-in of the host: saved data kept as Java values by name, in place of the host's tag-backed ValueOutput and ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in only: a test or the host saves into it (e.g. BlockEntity.saveWithoutMetadata) and loads
 * back from {@link #input()} (e.g. BlockEntity.loadWithComponents).
 */
public final class StandinValues implements ValueOutput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Reads back what was written here. */
    public ValueInput input() {
        return new ValueInput() {
            @Override
            public int getIntOr(String key, int fallback) {
                return values.get(key) instanceof Integer wert ? wert : fallback;
            }

            @Override
            public boolean getBooleanOr(String key, boolean fallback) {
                return values.get(key) instanceof Boolean wert ? wert : fallback;
            }

            @Override
            public String getStringOr(String key, String fallback) {
                return values.get(key) instanceof String wert ? wert : fallback;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<T> read(String key, Codec<T> codec) {
                return Optional.ofNullable((T) values.get(key));
            }
        };
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, value);
    }
}
