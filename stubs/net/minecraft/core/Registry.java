// Stand-in of the host: Minecraft's Registry, keeping id <-> value in insertion order, with tags.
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

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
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

    /** The members of a tag; empty when no value carries it. */
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        List<Holder<T>> inhalt = tags.get(tag);
        return inhalt == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(Collections.unmodifiableList(inhalt)));
    }

    /** Stand-in only (the host's data packs bind tags): adds a registered value to a tag. */
    public void bindTag(TagKey<T> tag, T value) {
        List<Holder<T>> inhalt = tags.computeIfAbsent(tag, t -> new ArrayList<>());
        Holder<T> holder = wrapAsHolder(value);
        if (!inhalt.contains(holder)) {
            inhalt.add(holder);
        }
    }
}
