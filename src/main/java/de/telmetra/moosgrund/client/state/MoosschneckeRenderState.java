/*
 * Render state adding a single progress value for the shell.
 */
package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MoosschneckeRenderState extends LivingEntityRenderState {
	public float hausFortschritt;
}
