/*
 * Client entry point that Fabric runs through ClientModInitializer. It first registers the model
 * layers. It then binds each mod entity type to a renderer factory: its own renderer for most
 * mobs, ThrownItemRenderer for the two thrown entities, and a shared BausatzRenderer per plan for
 * the Bausatz mobs. Last, it starts the footprint particles, the boss portrait and the handbook.
 */
package de.telmetra.moosgrund.client;

import de.telmetra.moosgrund.client.handbuch.Handbuch;
import de.telmetra.moosgrund.client.render.AxolotlDienerRenderer;
import de.telmetra.moosgrund.client.render.AxolotlHaendlerRenderer;
import de.telmetra.moosgrund.client.render.AxolotlKoenigRenderer;
import de.telmetra.moosgrund.client.render.BausatzRenderer;
import de.telmetra.moosgrund.client.render.MoosbockRenderer;
import de.telmetra.moosgrund.client.render.MoosbossRenderer;
import de.telmetra.moosgrund.client.render.MoosgolemRenderer;
import de.telmetra.moosgrund.client.render.MooslingRenderer;
import de.telmetra.moosgrund.client.render.MoosschneckeRenderer;
import de.telmetra.moosgrund.client.render.SporenkoeniginRenderer;
import de.telmetra.moosgrund.client.render.SporlingRenderer;
import de.telmetra.moosgrund.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class MoosgrundClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs before the renderer registrations, so the layers those renderers refer to in
        // ModModelLayers are already known when the factories are used.
        ModModelLayers.initialize();

        EntityRenderers.register(ModEntities.MOOSGOLEM, MoosgolemRenderer::new);
        EntityRenderers.register(ModEntities.MOOSLING, MooslingRenderer::new);
        EntityRenderers.register(ModEntities.MOOSBOSS, MoosbossRenderer::new);
        EntityRenderers.register(ModEntities.AXOLOTL_DIENER, AxolotlDienerRenderer::new);
        EntityRenderers.register(ModEntities.AXOLOTL_KOENIG, AxolotlKoenigRenderer::new);
        EntityRenderers.register(ModEntities.MOOSSCHNECKE, MoosschneckeRenderer::new);
        EntityRenderers.register(ModEntities.MOOSBOCK, MoosbockRenderer::new);
        EntityRenderers.register(ModEntities.SPORLING, SporlingRenderer::new);
        EntityRenderers.register(ModEntities.SPORENKOENIGIN, SporenkoeniginRenderer::new);

        // Wurf-Entities rendern ihr Item mit dem Standard-Renderer.
        EntityRenderers.register(ModEntities.SPORENBOMBE, ThrownItemRenderer::new);
        EntityRenderers.register(ModEntities.SPORENKUGEL, ThrownItemRenderer::new);

        EntityRenderers.register(ModEntities.AXOLOTL_HAENDLER, AxolotlHaendlerRenderer::new);

        // Bausatz-Mobs: je Entity-Typ ein Renderer mit dem Layer seines Bauplans.
        for (var eintrag : ModEntities.bauplaene().entrySet()) {
            // The plan is copied into a local, so each factory lambda captures the plan of its own
            // entry.
            var bauplan = eintrag.getValue();
            // The layer is found by plan name in ModModelLayers.BAUSATZ. That map only holds plans
            // from Bauplaene.alle(), so the plans in ModEntities.bauplaene() must come from there.
            EntityRenderers.register(eintrag.getKey(),
                    kontext -> new BausatzRenderer(kontext, ModModelLayers.BAUSATZ.get(bauplan.name()), bauplan));
        }

        // Kleine Effekte, die keinen eigenen Renderer brauchen
        Fussspuren.initialize();
        // Fussspuren listens on client ticks and Bossbild on HUD drawing. Each returns early while
        // no world or player is loaded.
        Bossbild.initialize();

        // Spielbuch
        Handbuch.initialize();
    }
}
