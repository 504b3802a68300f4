// Stand-in of the host: Fabric's FabricDefaultAttributeRegistry, giving an entity type its default attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        // Every new LivingEntity of this type reads them from its type.
        type.defaultAttributes = builder.build();
    }
}
