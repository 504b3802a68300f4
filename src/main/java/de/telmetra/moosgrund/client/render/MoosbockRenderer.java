/*
 * Renders the buck with MoosbockModel from its registered layer, a single fixed texture and a
 * shadow radius of 0.5. Beyond the base state, it fills only satzFortschritt, which the model uses
 * to blend the leap pose in and out.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.ModModelLayers;
import de.telmetra.moosgrund.client.state.MoosbockRenderState;
import de.telmetra.moosgrund.entity.MoosbockEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MoosbockRenderer extends MobRenderer<MoosbockEntity, MoosbockRenderState, MoosbockModel> {
    /**
     * Every buck shares this one texture.
     */
    private static final Identifier TEXTUR = Moosgrund.id("textures/entity/moosbock.png");

    public MoosbockRenderer(EntityRendererProvider.Context kontext) {
        super(kontext, new MoosbockModel(kontext.bakeLayer(ModModelLayers.MOOSBOCK)), 0.5f);
    }

    @Override
    public MoosbockRenderState createRenderState() {
        return new MoosbockRenderState();
    }

    @Override
    public Identifier getTextureLocation(MoosbockRenderState state) {
        return TEXTUR;
    }

    @Override
    public void extractRenderState(MoosbockEntity entity, MoosbockRenderState state, float partialTick) {
        // satzFortschritt is then the remaining leap ticks minus the partial tick, floored at 0,
        // divided by SATZ_DAUER. For example, 10 ticks left at partial 0.5 gives 9.5 / SATZ_DAUER,
        // and 0 ticks left gives 0, which the model treats as no leap pose.
        super.extractRenderState(entity, state, partialTick);
        // Verbleibende Satz-Ticks, auf 20 Ticks bezogen und mit dem Teil-Tick geglaettet.
        state.satzFortschritt = Math.max(0f, entity.getSatzTicks() - partialTick) / MoosbockEntity.SATZ_DAUER;
    }
}
