/*
 * Draws the Sporling with SporlingModel baked from the SPORLING layer, a fixed texture and a 0.3
 * shadow radius. After super fills the common fields, extractRenderState reads the inflation for
 * the current partial tick from the entity, and SporlingModel.setupAnim uses it for cap scale,
 * stem width and trembling.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.SporlingRenderState;
import de.telmetra.moosgrund.entity.SporlingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class SporlingRenderer extends MobRenderer<SporlingEntity, SporlingRenderState, SporlingModel> {
	private static final Identifier TEXTUR = Moosgrund.id("textures/entity/sporling.png");

	public SporlingRenderer(EntityRendererProvider.Context kontext) {
		super(kontext, new SporlingModel(kontext.bakeLayer(ModModelLayers.SPORLING)), 0.3f);
	}

	@Override
	public SporlingRenderState createRenderState() {
		return new SporlingRenderState();
	}

	@Override
	public Identifier getTextureLocation(SporlingRenderState zustand) {
		return TEXTUR;
	}

	@Override
	public void extractRenderState(SporlingEntity entity, SporlingRenderState zustand, float partialTick) {
		super.extractRenderState(entity, zustand, partialTick);
		zustand.aufblaehen = entity.getAufblaehen(partialTick);
	}
}
