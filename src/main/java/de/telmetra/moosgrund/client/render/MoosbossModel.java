/*
 * Builds a large biped whose head and arms hang from the torso and whose legs hang from the root,
 * then poses it each frame from a render state. setupAnim zeroes the torso, aims the head, swings
 * the legs and arms from the walk values and adds a breathing spread to the arms. While the
 * animation progress is positive, one of three pose methods, picked by the animation type,
 * overwrites those angles with a keyed pose.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.MoosbossRenderState;
import de.telmetra.moosgrund.entity.MoosbossEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class MoosbossModel extends EntityModel<MoosbossRenderState> {

    /**
     * These names are the keys shared by layerDefinition and the constructor's getChild calls, so
     * renaming a part on only one side breaks the lookup.
     */
    private static final String KOERPER = "body";
    private static final String KOPF = "head";
    private static final String LINKER_ARM = "left_arm";
    private static final String RECHTER_ARM = "right_arm";
    private static final String LINKES_BEIN = "left_leg";
    private static final String RECHTES_BEIN = "right_leg";

    private final ModelPart koerper;
    private final ModelPart kopf;
    private final ModelPart linkerArm;
    private final ModelPart rechterArm;
    private final ModelPart linkesBein;
    private final ModelPart rechtesBein;

    public MoosbossModel(ModelPart root) {
        super(root);
        this.koerper = root.getChild(KOERPER);
        // Head and arms are fetched from the torso because layerDefinition attaches them there, so
        // every torso rotation, such as the lean in the charge pose, carries them along.
        this.kopf = this.koerper.getChild(KOPF);
        this.linkerArm = this.koerper.getChild(LINKER_ARM);
        this.rechterArm = this.koerper.getChild(RECHTER_ARM);
        this.linkesBein = root.getChild(LINKES_BEIN);
        this.rechtesBein = root.getChild(RECHTES_BEIN);
    }

    public static LayerDefinition layerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The torso box spans y -40 to -8 above its pivot, and the legs hang from that same height
        // down to y 24.
        PartDefinition torso = root.addOrReplaceChild(KOERPER,
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-15.0F, -32.0F, -9.0F, 30.0F, 32.0F, 18.0F),
                PartPose.offset(0.0F, -8.0F, 0.0F));
        torso.addOrReplaceChild(KOPF,
                CubeListBuilder.create().texOffs(100, 0)
                        .addBox(-7.0F, -14.0F, -7.0F, 14.0F, 14.0F, 14.0F),
                PartPose.offset(0.0F, -32.0F, 0.0F));
        torso.addOrReplaceChild(RECHTER_ARM,
                CubeListBuilder.create().texOffs(160, 0)
                        .addBox(-5.0F, 0.0F, -5.0F, 10.0F, 44.0F, 10.0F),
                PartPose.offset(-19.0F, -32.0F, 0.0F));
        torso.addOrReplaceChild(LINKER_ARM,
                CubeListBuilder.create().texOffs(204, 0)
                        .addBox(-5.0F, 0.0F, -5.0F, 10.0F, 44.0F, 10.0F),
                PartPose.offset(19.0F, -32.0F, 0.0F));
        root.addOrReplaceChild(RECHTES_BEIN,
                CubeListBuilder.create().texOffs(0, 54)
                        .addBox(-6.0F, 0.0F, -6.0F, 12.0F, 32.0F, 12.0F),
                PartPose.offset(-8.0F, -8.0F, 0.0F));
        root.addOrReplaceChild(LINKES_BEIN,
                CubeListBuilder.create().texOffs(52, 54)
                        .addBox(-6.0F, 0.0F, -6.0F, 12.0F, 32.0F, 12.0F),
                PartPose.offset(8.0F, -8.0F, 0.0F));

        // Each UV block is 2*(width+depth) wide and depth+height tall: the torso takes 96x50, the
        // head 56x28, each arm 40x54 and each leg 48x44. At the offsets given above they sit
        // inside the 256x128 sheet without overlapping.
        return LayerDefinition.create(mesh, 256, 128);
    }

    @Override
    public void setupAnim(MoosbossRenderState zustand) {
        super.setupAnim(zustand);

        float gehPhase = zustand.walkAnimationPos;
        float gehAmplitude = zustand.walkAnimationSpeed;

        // The attack poses write the torso angles, so clearing them first keeps a finished lean
        // from carrying into the plain walk.
        this.koerper.xRot = 0.0F;
        this.koerper.yRot = 0.0F;

        this.kopf.xRot = zustand.xRot * Mth.DEG_TO_RAD;
        this.kopf.yRot = zustand.yRot * Mth.DEG_TO_RAD;

        // Langsamer, schwerer Gang (längere Hebel -> 0.4)
        this.rechtesBein.xRot = Mth.cos(gehPhase * 0.4F) * 0.9F * gehAmplitude;
        // Adding PI negates the cosine, so each left limb mirrors its right one and each arm
        // swings with the opposite leg. At walk position 0 and speed 1 the right leg sits at 0.9
        // and the right arm at -0.4.
        this.linkesBein.xRot = Mth.cos(gehPhase * 0.4F + Mth.PI) * 0.9F * gehAmplitude;
        this.rechterArm.xRot = Mth.cos(gehPhase * 0.4F + Mth.PI) * 0.4F * gehAmplitude;
        this.linkerArm.xRot = Mth.cos(gehPhase * 0.4F) * 0.4F * gehAmplitude;

        // Arme leicht abgespreizt, im Takt des Atmens
        float atem = Mth.cos(zustand.ageInTicks * 0.04F) * 0.06F;
        // The breath term stays within ±0.06 rad and is mirrored between the arms, so both open
        // and close together around a 0.1 rad spread.
        this.rechterArm.zRot = 0.1F + atem;
        this.linkerArm.zRot = -0.1F - atem;

        if (zustand.animationFortschritt <= 0.0F) {
            return;
        }

        // Fortschritt 1 -> 0 (Animation spielt vorwärts)
        float phase = 1.0F - zustand.animationFortschritt;
        // For example, a progress of 0.25 gives phase 0.75; an unknown animation type keeps the
        // walk pose.
        switch (zustand.animationTyp) {
            case MoosbossEntity.EVENT_STAMPFER -> this.stampfer(phase);
            case MoosbossEntity.EVENT_BRUELLEN -> this.bruellen(phase);
            case MoosbossEntity.EVENT_ANSTURM -> this.ansturm(phase);
            default -> {
            }
        }
    }

    /**
     * Seismische Welle: Holzarme auf den Boden krachen lassen. Der
     * Durchhänger bei 0.7 ist der Einschlag.
     */
    private void stampfer(float phase) {
        float arme;
        // Three linear segments meet without jumps: the arms swing to -2.4 rad by phase 0.45,
        // sweep 3.2 rad to 0.8 by phase 0.7, then ease back to 0 at phase 1. At phase 0.6 this
        // gives -2.4 + 3.2*0.6 = -0.48.
        if (phase < 0.45F) {
            arme = -2.4F * (phase / 0.45F);
        } else if (phase < 0.7F) {
            arme = -2.4F + 3.2F * ((phase - 0.45F) / 0.25F);
        } else {
            arme = 0.8F * (1.0F - (phase - 0.7F) / 0.3F);
        }
        // Both arms take the same angle, which replaces the walk swing. The torso lean below
        // starts only once this angle passes zero at phase 0.6375 and peaks at 0.8*0.15 = 0.12 rad
        // at phase 0.7.
        this.rechterArm.xRot = arme;
        this.linkerArm.xRot = arme;
        // Etwas spreizen, damit es nach zwei schweren Klötzen aussieht
        this.rechterArm.zRot = 0.05F;
        this.linkerArm.zRot = -0.05F;
        // Körper federt leicht nach vorne aus
        this.koerper.xRot = Math.max(0.0F, arme) * 0.15F;
    }

    /**
     * Brüllen: Kopf in den Nacken, Arme breit gespannt.
     */
    private void bruellen(float phase) {
        // Strength ramps from 0 to 1 over the first quarter, holds, then falls back over the last
        // quarter; phase 0.1 and phase 0.9 both give 0.4.
        float staerke = phase < 0.25F ? phase / 0.25F : (phase > 0.75F ? (1.0F - phase) / 0.25F : 1.0F);

        // These assignments replace the look and walk angles. Because the head is a torso child,
        // at full strength its pitch adds up to -0.9 - 0.25 = -1.15 rad.
        this.kopf.xRot = -0.9F * staerke;
        this.koerper.xRot = -0.25F * staerke;
        this.rechterArm.xRot = -0.7F * staerke;
        this.linkerArm.xRot = -0.7F * staerke;
        this.rechterArm.zRot = 0.9F * staerke;
        this.linkerArm.zRot = -0.9F * staerke;
    }

    /**
     * Ansturmgeste: Der Gigant kippt nach vorne.
     */
    private void ansturm(float phase) {
        // This is the same envelope with a 0.3 rise and a 0.2 fall, so phase 0.15 and phase 0.9
        // both give 0.5.
        float staerke = phase < 0.3F ? phase / 0.3F : (phase > 0.8F ? (1.0F - phase) / 0.2F : 1.0F);

        // With the head parented to the torso, its net pitch at full strength is 0.55 - 0.35 = 0.2
        // rad.
        this.koerper.xRot = 0.55F * staerke;
        this.kopf.xRot = -0.35F * staerke;
        this.rechterArm.xRot = 1.1F * staerke;
        this.linkerArm.xRot = 1.1F * staerke;
        this.rechterArm.zRot = 0.35F * staerke;
        this.linkerArm.zRot = -0.35F * staerke;
    }
}
