/*
 * Connects the moosling entity to MooslingModel and picks one of two textures. Each frame the
 * stance timer becomes a fraction and the tamed flag is copied into the render state, which is
 * what getTextureLocation and the model read.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.MooslingRenderState;
import de.telmetra.moosgrund.entity.MooslingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MooslingRenderer extends MobRenderer<MooslingEntity, MooslingRenderState, MooslingModel> {

    private static final Identifier TEXTUR = Moosgrund.id("textures/entity/moosling.png");
    private static final Identifier TEXTUR_GEZAEHMT = Moosgrund.id("textures/entity/moosling_gezaehmt.png");

    public MooslingRenderer(EntityRendererProvider.Context kontext) {
        // 0.25F is the shadow radius.
        super(kontext, new MooslingModel(kontext.bakeLayer(ModModelLayers.MOOSLING)), 0.25F);
    }

    @Override
    public MooslingRenderState createRenderState() {
        return new MooslingRenderState();
    }

    @Override
    public Identifier getTextureLocation(MooslingRenderState zustand) {
        return zustand.gezaehmt ? TEXTUR_GEZAEHMT : TEXTUR;
    }

    @Override
    public void extractRenderState(MooslingEntity moosling, MooslingRenderState zustand, float delta) {
        super.extractRenderState(moosling, zustand, delta);
        // Remaining ticks less the partial tick, floored at 0 and divided by the duration; a
        // result of 0 makes the model skip the stance pose.
        zustand.erdmaennchenFortschritt = Math.max(0.0F, moosling.getErdmaennchenTicks() - delta)
                / MooslingEntity.ERDMAENNCHEN_DAUER;
        zustand.gezaehmt = moosling.istGezaehmt();
    }
}
