/*
 * Render state with flags for flying, sitting, ghost, young and in water, plus colour variant,
 * attack, speed and climb values.
 */
package de.telmetra.moosgrund.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class BausatzRenderState extends LivingEntityRenderState {
	public boolean fliegt;
	public boolean sitzt;
	public boolean geist;
	public int farbschlag;
	public boolean jung;
	public float angriff;
	public boolean imWasser;
	public float tempo;
	public float steigen;
}
