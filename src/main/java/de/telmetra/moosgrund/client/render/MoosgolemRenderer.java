/*
 * Connects the golem entity to MoosgolemModel: the model is baked from the golem layer and the
 * texture is fixed. Each frame the strike timer becomes a fraction in the render state.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.MoosgolemRenderState;
import de.telmetra.moosgrund.entity.MoosgolemEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MoosgolemRenderer extends MobRenderer<MoosgolemEntity, MoosgolemRenderState, MoosgolemModel> {

    private static final Identifier TEXTUR = Moosgrund.id("textures/entity/moosgolem.png");

    public MoosgolemRenderer(EntityRendererProvider.Context kontext) {
        // 0.6F is the shadow radius.
        super(kontext, new MoosgolemModel(kontext.bakeLayer(ModModelLayers.MOOSGOLEM)), 0.6F);
    }

    @Override
    public MoosgolemRenderState createRenderState() {
        return new MoosgolemRenderState();
    }

    @Override
    public Identifier getTextureLocation(MoosgolemRenderState zustand) {
        return TEXTUR;
    }

    @Override
    public void extractRenderState(MoosgolemEntity golem, MoosgolemRenderState zustand, float delta) {
        super.extractRenderState(golem, zustand, delta);
        // Subtracting the partial tick keeps the fraction moving smoothly between ticks. It
        // bottoms out at 0 once the timer is at or below delta, e.g. 0.3 ticks left at delta 0.5.
        zustand.schlagFortschritt = Math.max(0.0F, golem.getSchlagTicks() - delta)
                / MoosgolemEntity.SCHLAG_DAUER;
    }
}
