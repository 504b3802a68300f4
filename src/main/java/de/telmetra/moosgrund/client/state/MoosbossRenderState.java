/*
 * Adds animation progress and animation type to the common living-entity render fields.
 */
package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Renderzustand des Moosbosses.
 */
public class MoosbossRenderState extends LivingEntityRenderState {
	public float animationFortschritt;
	public int animationTyp;
}
