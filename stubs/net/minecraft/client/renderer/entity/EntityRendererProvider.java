// Stand-in of the host: Minecraft's EntityRendererProvider, the factory of one entity type's renderer.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /** What a renderer factory gets from the client: here the baking of model layers. */
    class Context {
        /** Bakes the layer registered for this location into a fresh part tree. */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            LayerDefinition definition = ModelLayerRegistry.layerStandin(layer);
            if (definition == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return definition.bakeRoot();
        }
    }
}
