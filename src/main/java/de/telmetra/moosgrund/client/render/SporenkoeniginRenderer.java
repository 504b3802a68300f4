/*
 * Draws the Sporenkönigin with a model baked from the SPORENKOENIGIN layer, one fixed texture and
 * a 1.5 shadow radius. On each extraction, super fills the common living-entity fields, then
 * animation progress, animation type and phase are copied from the entity into the state the model
 * reads.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.SporenkoeniginRenderState;
import de.telmetra.moosgrund.entity.SporenkoeniginEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Rendert die Sporenkönigin.
 */
public class SporenkoeniginRenderer extends MobRenderer<SporenkoeniginEntity, SporenkoeniginRenderState, SporenkoeniginModel> {
	private static final Identifier TEXTUR = Moosgrund.id("textures/entity/sporenkoenigin.png");

	public SporenkoeniginRenderer(EntityRendererProvider.Context kontext) {
		super(kontext, new SporenkoeniginModel(kontext.bakeLayer(ModModelLayers.SPORENKOENIGIN)), 1.5f);
	}

	@Override
	public SporenkoeniginRenderState createRenderState() {
		return new SporenkoeniginRenderState();
	}

	@Override
	public Identifier getTextureLocation(SporenkoeniginRenderState zustand) {
		return TEXTUR;
	}

	@Override
	public void extractRenderState(SporenkoeniginEntity entity, SporenkoeniginRenderState zustand, float partialTick) {
		super.extractRenderState(entity, zustand, partialTick);
		// Subtracting partialTick interpolates within the current tick, and max clamps at zero.
		// For example, 1 tick with partialTick 0.6 gives 0.4 / ANIMATION_DAUER, while 0 ticks
		// gives 0 instead of a negative progress.
		zustand.animationFortschritt = Math.max(0f, entity.getAnimationTicks() - partialTick) / SporenkoeniginEntity.ANIMATION_DAUER;
		zustand.animationTyp = entity.getAnimationTyp();
		zustand.phase = entity.getPhase();
	}
}
