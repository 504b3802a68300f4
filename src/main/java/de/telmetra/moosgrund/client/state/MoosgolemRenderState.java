/*
 * Render state that extends the common living-entity fields with one float for the swing.
 */
package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Zusätzlicher Renderzustand mit dem Schlagfortschritt. */
public class MoosgolemRenderState extends LivingEntityRenderState {
	public float schlagFortschritt;
}
