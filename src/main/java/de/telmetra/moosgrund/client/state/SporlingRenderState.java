package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Trägt, wie stark das Pilzchen aufgebläht ist. */
public class SporlingRenderState extends LivingEntityRenderState {
	/**
	 * Zero means not inflated; the model scales the cap to 1 + 0.9 times this.
	 */
	public float aufblaehen;
}
