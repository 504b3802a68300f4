// Stand-in of the host: Minecraft's RegistryAccess, the built-in and the server's data-driven registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /**
     * A built-in registry, or this server's data-driven one (e.g. structures); a data-driven
     * registry nothing was put into is empty.
     */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> eingebaut = BuiltInRegistries.byKey(key);
        if (eingebaut != null) {
            return (Registry<T>) eingebaut;
        }
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>((ResourceKey) k));
    }
}
