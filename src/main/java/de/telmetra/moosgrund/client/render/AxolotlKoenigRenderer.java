/*
 * Draws the Axolotl king with AxolotlKoenigModel and one fixed texture. Each frame,
 * extractRenderState copies the entity's remaining animation ticks, animation type and phase into
 * a reusable render state, which the model's setupAnim then reads to pose the parts.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.AxolotlKoenigRenderState;
import de.telmetra.moosgrund.entity.AxolotlKoenigEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Renderer fuer den Axolotl-Koenig.
 */
public class AxolotlKoenigRenderer
		extends MobRenderer<AxolotlKoenigEntity, AxolotlKoenigRenderState, AxolotlKoenigModel> {

	private static final Identifier TEXTUR = Moosgrund.id("textures/entity/axolotl_koenig.png");

	public AxolotlKoenigRenderer(EntityRendererProvider.Context context) {
		// The third argument is the shadow radius passed to MobRenderer.
		super(context, new AxolotlKoenigModel(context.bakeLayer(ModModelLayers.AXOLOTL_KOENIG)), 1.6F);
	}

	@Override
	public AxolotlKoenigRenderState createRenderState() {
		return new AxolotlKoenigRenderState();
	}

	@Override
	public Identifier getTextureLocation(AxolotlKoenigRenderState state) {
		return TEXTUR;
	}

	@Override
	public void extractRenderState(AxolotlKoenigEntity entity, AxolotlKoenigRenderState state, float partialTicks) {
		// Subtracting partialTicks makes the progress fall smoothly between ticks, and the clamp
		// at zero makes the model skip boss poses. For example, 10 ticks left at partialTicks 0.5
		// with a duration of 20 gives 0.475.
		super.extractRenderState(entity, state, partialTicks);
		// Verbleibender Animationsfortschritt 1 (Start) → 0 (Ende)
		state.animationFortschritt = Math.max(0.0F, entity.getAnimationTicks() - partialTicks)
				/ AxolotlKoenigEntity.ANIMATION_DAUER;
		state.animationTyp = entity.getAnimationTyp();
		// Phase 4 or higher switches the model to its changed arm and body stance.
		state.phase = entity.getPhase();
	}
}
