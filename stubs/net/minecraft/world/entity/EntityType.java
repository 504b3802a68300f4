// Stand-in of the host: Minecraft's EntityType, the factory and size of one kind of entity.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class EntityType<T extends Entity> {
    /** The players' type; the host makes players itself, so it has no factory. */
    public static final EntityType<Player> PLAYER = register("player",
            Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));

    /** Items lying in the level. */
    public static final EntityType<ItemEntity> ITEM = register("item",
            Builder.<ItemEntity>createNothing(MobCategory.MISC).sized(0.25F, 0.25F));

    static {
        PLAYER.defaultAttributes = Player.createAttributes().build();
    }

    private final @Nullable EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final int clientTrackingRange;
    private final ResourceKey<EntityType<?>> key;

    /**
     * Stand-in only: the default attributes of a living kind, set by the host's attribute registry
     * (FabricDefaultAttributeRegistry) and read by every new LivingEntity of this type.
     */
    public @Nullable AttributeSupplier defaultAttributes;

    private EntityType(@Nullable EntityFactory<T> factory, float width, float height, float eyeHeight,
                       int clientTrackingRange, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.clientTrackingRange = clientTrackingRange;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    public @Nullable T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    /** How far, in chunks, players see entities of this type. */
    public int clientTrackingRange() {
        return clientTrackingRange;
    }

    public String getDescriptionId() {
        return "entity." + key.identifier().getNamespace() + "." + key.identifier().getPath();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return key.identifier().toString();
    }

    /**
     * Makes an entity of a type. The type parameter is raw so that the entity kind is inferred from
     * what the factory returns, as the mod's calls need: constructor references with several
     * constructors and lambdas such as {@code (t, level) -> new X(t, level, plan)}.
     */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        @Nullable T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final @Nullable EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private @Nullable Float eyeHeight;
        private int clientTrackingRange = 5;

        private Builder(@Nullable EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>(null);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public Builder<T> fireImmune() {
            return this;
        }

        /** How far, in chunks, players see entities of this type (see ServerPlayer.tick). */
        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** Network updates: nothing to do for the stand-in. */
        public Builder<T> updateInterval(int interval) {
            return this;
        }

        /** Without an eye height of its own, the eyes sit at 85 percent of the height. */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            float augen = eyeHeight != null ? eyeHeight : height * 0.85F;
            return new EntityType<>(factory, width, height, augen, clientTrackingRange, key);
        }
    }
}
