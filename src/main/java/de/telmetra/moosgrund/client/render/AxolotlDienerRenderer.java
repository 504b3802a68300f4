/*
 * Draws the servant with a model baked from its own layer, a single fixed texture and a shadow
 * radius of 0.45. Each frame, extractRenderState turns the entity's remaining bow ticks into a
 * fraction. AxolotlDienerModel.setupAnim reads that fraction to drive the bow animation.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.AxolotlDienerRenderState;
import de.telmetra.moosgrund.entity.AxolotlDienerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Renderer des Axolotl-Dieners.
 */
public class AxolotlDienerRenderer extends MobRenderer<AxolotlDienerEntity, AxolotlDienerRenderState, AxolotlDienerModel> {

	private static final Identifier TEXTUR = Moosgrund.id("textures/entity/axolotl_diener.png");

	public AxolotlDienerRenderer(EntityRendererProvider.Context context) {
		super(context, new AxolotlDienerModel(context.bakeLayer(ModModelLayers.AXOLOTL_DIENER)), 0.45F);
	}

	@Override
	public AxolotlDienerRenderState createRenderState() {
		return new AxolotlDienerRenderState();
	}

	@Override
	public Identifier getTextureLocation(AxolotlDienerRenderState state) {
		return TEXTUR;
	}

	@Override
	public void extractRenderState(
			AxolotlDienerEntity axolotl, AxolotlDienerRenderState state, float deltaV) {
		// Subtracting the partial tick makes the fraction shrink smoothly between ticks. For
		// example, 30 ticks left at deltaV 0.5 gives 29.5/30 ≈ 0.98. At 0 ticks, max clamps the
		// value to 0, so the model skips the bow.
		super.extractRenderState(axolotl, state, deltaV);
		// Verbleibende Verbeugungsticks als Anteil der Verbeugungsdauer (30 Ticks)
		state.verbeugungFortschritt = Math.max(0F, axolotl.getVerbeugungTicks() - deltaV) / AxolotlDienerEntity.VERBEUGUNG_DAUER;
	}
}
