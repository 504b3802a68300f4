// Stand-in of the host: Fabric's AttachmentRegistry, registering attachment types by id.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPEN = new LinkedHashMap<>();

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    /**
     * The stand-in keeps attached values in memory for as long as their target lives, so
     * persistence, the initializer (only used by getAttachedOrCreate, which the mod never calls)
     * and copying on death change nothing here.
     */
    public static final class Builder<A> {
        private Builder() {
        }

        /** Fixes the value type by its codec, so builder() needs no type argument. */
        @SuppressWarnings("unchecked")
        public <B> Builder<B> persistent(Codec<B> codec) {
            return (Builder<B>) this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            return this;
        }

        public Builder<A> copyOnDeath() {
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            synchronized (TYPEN) {
                if (TYPEN.containsKey(id)) {
                    throw new IllegalArgumentException("Anhang schon registriert: " + id);
                }
                AttachmentType<A> typ = new AttachmentType<>(id);
                TYPEN.put(id, typ);
                return typ;
            }
        }
    }
}
