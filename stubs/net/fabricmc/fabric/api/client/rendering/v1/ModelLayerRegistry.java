// Stand-in of the host: Fabric's ModelLayerRegistry, keeping the layer definition of each model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new LinkedHashMap<>();

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        LAYERS.put(layer, provider);
    }

    /** Stand-in only: the definition registered for this layer, freshly built; null if none. */
    public static LayerDefinition layerStandin(ModelLayerLocation layer) {
        TexturedLayerDefinitionProvider provider = LAYERS.get(layer);
        return provider == null ? null : provider.createLayerDefinition();
    }

    /** Stand-in only: every registered layer, in registration order. */
    public static List<ModelLayerLocation> layersStandin() {
        return List.copyOf(LAYERS.keySet());
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}
