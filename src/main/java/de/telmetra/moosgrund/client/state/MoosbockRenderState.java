package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Renderzustand des Moosbock - trägt den Sprungfortschritt zum Modell. */
public class MoosbockRenderState extends LivingEntityRenderState {
	/**
	 * Per-frame copy of entity data; the model reads this, not the entity.
	 */
	public float satzFortschritt;
}
