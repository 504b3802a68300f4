// Stand-in of the host: Minecraft's Registry, keeping id <-> value in insertion order, with the tags the data packs name.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import standin.Daten;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    /** Each tag's member ids, from data/<ns>/tags/<registry path>/<tag>.json as the host's data packs give them. */
    private final Map<TagKey<T>, List<Identifier>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        Daten.lade("tags/" + key.identifier().getPath()).forEach((id, json) -> {
            List<Identifier> ids = new ArrayList<>();
            json.getAsJsonArray("values").forEach(wert -> ids.add(Identifier.parse(wert.isJsonObject()
                    ? wert.getAsJsonObject().get("id").getAsString() : wert.getAsString())));
            tags.put(TagKey.create(key, id), ids);
        });
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(ResourceKey.create(registry.key, id), value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return registry.add(ResourceKey.create(registry.key, id), value);
    }

    private Holder.Reference<T> add(ResourceKey<T> entryKey, T value) {
        // The host rejects a second entry under the same id, and the same value under two ids.
        if (byId.containsKey(entryKey.identifier())) {
            throw new IllegalStateException("Doppelte Registrierung: " + entryKey.identifier() + " in " + key.identifier());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Wert schon registriert unter " + byValue.get(value).key().identifier());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byId.put(entryKey.identifier(), holder);
        byValue.put(value, holder);
        return holder;
    }

    /** The id of a registered value, or null. */
    public Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(getValue(id));
    }

    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    /** The registry entry of a registered value (a direct holder for an unregistered one). */
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    /**
     * The members of a tag: its ids registered so far (a structure is registered once placed; an
     * id not registered is left out, as the host leaves out an absent "required": false entry);
     * empty when no data pack names the tag.
     */
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        List<Identifier> ids = tags.get(tag);
        return ids == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(
                ids.stream().filter(byId::containsKey).<Holder<T>>map(byId::get).toList()));
    }
}
