/*
 * Connects the snail entity to MoosschneckeModel with a fixed texture. Each frame it turns the
 * shell timer into a progress value that the model uses to pull the head and antennae in.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.MoosschneckeRenderState;
import de.telmetra.moosgrund.entity.MoosschneckeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MoosschneckeRenderer extends MobRenderer<MoosschneckeEntity, MoosschneckeRenderState, MoosschneckeModel> {

    private static final Identifier TEXTUR = Moosgrund.id("textures/entity/moosschnecke.png");

    public MoosschneckeRenderer(EntityRendererProvider.Context kontext) {
        // 0.4F is the shadow radius.
        super(kontext, new MoosschneckeModel(kontext.bakeLayer(ModModelLayers.MOOSSCHNECKE)), 0.4F);
    }

    @Override
    public MoosschneckeRenderState createRenderState() {
        return new MoosschneckeRenderState();
    }

    @Override
    public Identifier getTextureLocation(MoosschneckeRenderState zustand) {
        return TEXTUR;
    }

    @Override
    public void extractRenderState(MoosschneckeEntity schnecke, MoosschneckeRenderState zustand, float delta) {
        super.extractRenderState(schnecke, zustand, delta);
        // The raw fraction, remaining ticks less the partial tick over the duration, is scaled by
        // 6 and capped at 1. A raw value of 0.1 gives 0.6, and any raw value of 1/6 or more gives
        // 1.
        float roh = Math.max(0.0F, schnecke.getHausTicks() - delta) / MoosschneckeEntity.HAUS_DAUER;
        // Bleibt ganz eingezogen, erst im letzten Sechstel der Dauer kommt sie wieder heraus.
        zustand.hausFortschritt = Math.min(1.0F, roh * 6.0F);
    }
}
