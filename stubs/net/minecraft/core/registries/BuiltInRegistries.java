// Stand-in of the host: Minecraft's BuiltInRegistries, the registries the mod registers into.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries are never frozen, so entries can be added at any time, while Minecraft freezes
 * its built-in registries after bootstrap and then rejects new entries with an
 * IllegalStateException.
 */
public final class BuiltInRegistries {

    private static final Map<ResourceKey<?>, Registry<?>> ALLE = new HashMap<>();

    public static final Registry<Block> BLOCK = neu(Registries.BLOCK);
    public static final Registry<Item> ITEM = neu(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = neu(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = neu(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = neu(Registries.SOUND_EVENT);
    public static final Registry<Identifier> CUSTOM_STAT = neu(Registries.CUSTOM_STAT);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = neu(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = neu(Registries.PARTICLE_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = neu(Registries.MOB_EFFECT);
    public static final Registry<Attribute> ATTRIBUTE = neu(Registries.ATTRIBUTE);

    private static <T> Registry<T> neu(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALLE.put(key, registry);
        return registry;
    }

    /** Stand-in only: the built-in registry under this key, or null (used by RegistryAccess). */
    public static Registry<?> byKey(ResourceKey<?> key) {
        return ALLE.get(key);
    }
}
