/*
 * Renders every creature drawn from a Bauplan, building the model from the plan's baked layer and
 * one texture per colour variant. extractRenderState copies the per-frame entity values that the
 * model's setupAnim reads: flying, sitting, variant, youth, attack progress, water, horizontal
 * speed and climb rate. getTextureLocation also stores the clamped variant in a static field, and
 * AugenLayer reads it through aktuellerFarbschlag.
 */
package de.telmetra.moosgrund.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.state.BausatzRenderState;
import de.telmetra.moosgrund.entity.MoostierEntity;
import de.telmetra.moosgrund.entity.MoosunholdEntity;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.entity.basis.HatFarbschlag;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.Vec3;

/**
 * Generischer Bauplan-Renderer fuer {@link MoostierEntity} und {@link MoosunholdEntity}: welches
 * Tier dargestellt wird, steht im {@link Bauplan}.
 */
public class BausatzRenderer extends MobRenderer<Mob, BausatzRenderState, BausatzModel> {

    // Farbschlag des gerade gerenderten Tiers; die AugenLayer liest ihn.
    private static int aktuellerSchlag;

    /**
     * Returns the variant from the most recent getTextureLocation call on any instance, since the
     * field is static.
     */
    static int aktuellerFarbschlag() {
        return aktuellerSchlag;
    }

    private final Bauplan bauplan;
    private final Identifier[] texturen;

    public BausatzRenderer(EntityRendererProvider.Context kontext, ModelLayerLocation schicht, Bauplan bauplan) {
        // The shadow radius is half the plan width with a floor of 0.25: width 1 gives 0.5, width
        // 0.3 gives 0.25.
        super(kontext, new BausatzModel(kontext.bakeLayer(schicht), bauplan), Math.max(0.25f, bauplan.breite() / 2f));
        this.bauplan = bauplan;
        // Eine Textur je Farbschlag (Endung aus HatFarbschlag).
        this.texturen = new Identifier[HatFarbschlag.SCHLAEGE];
        for (int i = 0; i < texturen.length; i++) {
            // The path is the plan name plus the variant suffix from HatFarbschlag.
            texturen[i] = Moosgrund.id("textures/entity/" + bauplan.name() + HatFarbschlag.endung(i) + ".png");
        }
        addLayer(new AugenLayer(this, bauplan.name()));
    }

    @Override
    public BausatzRenderState createRenderState() {
        return new BausatzRenderState();
    }

    @Override
    public Identifier getTextureLocation(BausatzRenderState state) {
        // Jeder Farbschlag hat seine eigene Textur.
        aktuellerSchlag = Math.clamp(state.farbschlag, 0, texturen.length - 1);
        return texturen[aktuellerSchlag];
    }

    @Override
    public void extractRenderState(Mob entity, BausatzRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Only a MoostierEntity can report flying, and any other mob counts as not flying.
        state.fliegt = entity instanceof MoostierEntity moostier && moostier.fliegt();
        state.sitzt = entity instanceof TamableAnimal tier && tier.isOrderedToSit();
        state.geist = bauplan.sonderart() == Bauplan.Sonderart.GEIST;
        // Mobs without a colour variant use texture 0.
        state.farbschlag = entity instanceof HatFarbschlag tier ? tier.farbschlag() : 0;
        state.jung = entity.isBaby();
        // Attack progress is interpolated between the last and current tick for smooth swings
        // between frames.
        state.angriff = Mth.lerp(partialTick, entity.oAttackAnim, entity.attackAnim);
        state.imWasser = entity.isInWater();
        // Waagerechtes Tempo und Steigrate aus der Bewegung.
        Vec3 velocity = entity.getDeltaMovement();
        // Horizontal speed only, ignoring vertical motion.
        state.tempo = (float) Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        // Scaled by 4 and clamped: a y velocity of 0.1 gives 0.4, and anything at or above 0.25
        // gives 1.
        state.steigen = (float) Mth.clamp(velocity.y * 4.0, -1.0, 1.0);
    }

    @Override
    protected void scale(BausatzRenderState state, PoseStack pose) {
        super.scale(state, pose);
        if (state.jung) { // Jungtiere kleiner
            // Applied after the base scale, so young animals are 0.55 of whatever the superclass
            // produced.
            pose.scale(0.55f, 0.55f, 0.55f);
        }
    }

    public Bauplan bauplan() {
        return bauplan;
    }

    /** Wird dieses Tier vom generischen Bauplan-Renderer dargestellt? */
    public static boolean istBausatz(Mob entity) {
        return entity instanceof MoostierEntity || entity instanceof MoosunholdEntity;
    }
}
