/*
 * Connects the boss entity to MoosbossModel: it bakes the model from the boss layer and returns a
 * fixed texture. Each frame it copies the animation timer and type into the render state that the
 * model reads.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.MoosbossRenderState;
import de.telmetra.moosgrund.entity.MoosbossEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MoosbossRenderer extends MobRenderer<MoosbossEntity, MoosbossRenderState, MoosbossModel> {

    private static final Identifier TEXTUR = Moosgrund.id("textures/entity/moosboss.png");

    public MoosbossRenderer(EntityRendererProvider.Context kontext) {
        // 2.0F is the shadow radius.
        super(kontext, new MoosbossModel(kontext.bakeLayer(ModModelLayers.MOOSBOSS)), 2.0F);
    }

    @Override
    public MoosbossRenderState createRenderState() {
        return new MoosbossRenderState();
    }

    @Override
    public Identifier getTextureLocation(MoosbossRenderState zustand) {
        return TEXTUR;
    }

    @Override
    public void extractRenderState(MoosbossEntity boss, MoosbossRenderState zustand, float delta) {
        super.extractRenderState(boss, zustand, delta);
        // Remaining ticks minus the partial tick, clamped at 0, divided by the duration. For
        // example, 10 ticks left, delta 0.5 and a duration of 20 give 0.475.
        zustand.animationFortschritt = Math.max(0.0F, boss.getAnimationTicks() - delta) / MoosbossEntity.ANIMATION_DAUER;
        zustand.animationTyp = boss.getAnimationTyp();
    }
}
