/*
 * Filled by SporenkoeniginRenderer.extractRenderState with progress, animation type and phase
 * taken from the entity.
 */
package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class SporenkoeniginRenderState extends LivingEntityRenderState {
	public float animationFortschritt;
	public int animationTyp;
	public int phase;
}
