/*
 * Draws the trader with the servant's model layer and render state, but with its own texture and a
 * shadow radius of 0.5. No extractRenderState override is present, so this renderer never writes
 * the bow fraction that AxolotlDienerModel.setupAnim checks.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.AxolotlDienerRenderState;
import de.telmetra.moosgrund.entity.AxolotlHaendlerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Renderer des Axolotl-Händlers: nutzt das Modell des Axolotl-Dieners mit
 * eigener Textur. Modell-Layer und Render-State werden damit geteilt.
 */
public class AxolotlHaendlerRenderer extends MobRenderer<AxolotlHaendlerEntity, AxolotlDienerRenderState, AxolotlDienerModel> {

	private static final Identifier TEXTUR = Moosgrund.id("textures/entity/axolotl_haendler.png");

	public AxolotlHaendlerRenderer(EntityRendererProvider.Context context) {
		// The same layer is baked as in AxolotlDienerRenderer, so any geometry change there
		// changes the trader too, and the trader's texture must follow the same 64×64 layout.
		super(context, new AxolotlDienerModel(context.bakeLayer(ModModelLayers.AXOLOTL_DIENER)), 0.5F);
	}

	@Override
	public AxolotlDienerRenderState createRenderState() {
		return new AxolotlDienerRenderState();
	}

	@Override
	public Identifier getTextureLocation(AxolotlDienerRenderState state) {
		return TEXTUR;
	}
}
