/*
 * Builds the model layer locations for the mod's mobs and registers their layer definitions with
 * Fabric. Each location pairs the mod identifier of a name with the layer "main". The fixed mobs
 * have one constant each. The Bausatz mobs get one location per plan from Bauplaene.alle(),
 * gathered into BAUSATZ when the class loads and keyed by plan name. initialize then registers a
 * definition for every constant, plus one per plan, looked up in BAUSATZ by the same name. Both
 * walks go over Bauplaene.alle(), so the two stay in step.
 */
package de.telmetra.moosgrund.client;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.render.AxolotlDienerModel;
import de.telmetra.moosgrund.client.render.AxolotlKoenigModel;
import de.telmetra.moosgrund.client.render.BausatzModel;
import de.telmetra.moosgrund.client.render.MoosbockModel;
import de.telmetra.moosgrund.client.render.MoosbossModel;
import de.telmetra.moosgrund.client.render.MoosgolemModel;
import de.telmetra.moosgrund.client.render.MooslingModel;
import de.telmetra.moosgrund.client.render.MoosschneckeModel;
import de.telmetra.moosgrund.client.render.SporenkoeniginModel;
import de.telmetra.moosgrund.client.render.SporlingModel;
import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;

/**
 * Zentrale Registrierung der Model-Layer für alle Mobs des Mods.
 */
public final class ModModelLayers {
    private ModModelLayers() {}

    /**
     * For example, hauptEbene("moosgolem") yields Moosgrund.id("moosgolem") with layer name
     * "main". Each constant here is paired with its model in initialize.
     */
    public static final ModelLayerLocation MOOSGOLEM = hauptEbene("moosgolem");
    public static final ModelLayerLocation MOOSLING = hauptEbene("moosling");
    public static final ModelLayerLocation MOOSBOSS = hauptEbene("moosboss");
    public static final ModelLayerLocation AXOLOTL_DIENER = hauptEbene("axolotl_diener");
    public static final ModelLayerLocation AXOLOTL_KOENIG = hauptEbene("axolotl_koenig");
    public static final ModelLayerLocation MOOSSCHNECKE = hauptEbene("moosschnecke");
    public static final ModelLayerLocation MOOSBOCK = hauptEbene("moosbock");
    public static final ModelLayerLocation SPORLING = hauptEbene("sporling");
    public static final ModelLayerLocation SPORENKOENIGIN = hauptEbene("sporenkoenigin");
    /**
     * Ein Layer je Bauplan für die Bausatz-Mobs, nach Planname geschlüsselt.
     */
    public static final Map<String, ModelLayerLocation> BAUSATZ = bausatzEbenen();

    /** Ein Layer je Bauplan, nach Planname geschlüsselt. */
    private static Map<String, ModelLayerLocation> bausatzEbenen() {
        // Collects the entries before they are frozen. If two plans share a name, the later put
        // replaces the earlier one, so both end up on one layer.
        Map<String, ModelLayerLocation> ebenen = new LinkedHashMap<>();
        for (Bauplan bauplan : Bauplaene.alle()) {
            ebenen.put(bauplan.name(), hauptEbene(bauplan.name()));
        }
        // Map.copyOf returns an unmodifiable map. It throws on a null name or location and does
        // not promise any iteration order, so callers look entries up by name only.
        return Map.copyOf(ebenen);
    }

    private static ModelLayerLocation hauptEbene(String name) {
        return new ModelLayerLocation(Moosgrund.id(name), "main");
    }

    public static void initialize() {
        // Each definition is passed as a supplier, so the model geometry is built only when the
        // layer is baked, not here.
        ModelLayerRegistry.registerModelLayer(MOOSGOLEM, MoosgolemModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(MOOSLING, MooslingModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(MOOSBOSS, MoosbossModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(AXOLOTL_DIENER, AxolotlDienerModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(AXOLOTL_KOENIG, AxolotlKoenigModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(MOOSSCHNECKE, MoosschneckeModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(MOOSBOCK, MoosbockModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(SPORLING, SporlingModel::layerDefinition);
        ModelLayerRegistry.registerModelLayer(SPORENKOENIGIN, SporenkoeniginModel::layerDefinition);
        // Uses the same plan names as bausatzEbenen, so each plan finds the location created for
        // it. The lambda captures that plan and builds its geometry with BausatzModel.ebene when
        // called.
        for (Bauplan bauplan : Bauplaene.alle()) {
            ModelLayerRegistry.registerModelLayer(
                    BAUSATZ.get(bauplan.name()), () -> BausatzModel.ebene(bauplan));
        }
    }
}
