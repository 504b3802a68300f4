package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.MoosgolemRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Golem model on a 64x64 texture, about 1 x 2.3 blocks. Head and the long arms hang under the
 * body, while the legs hang under the root.
 */
public class MoosgolemModel extends EntityModel<MoosgolemRenderState> {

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

    public MoosgolemModel(ModelPart root) {
        super(root);
        // Head and arms are taken from the body, so the slam's forward lean carries them along.
        this.koerper = root.getChild(KOERPER);
        this.kopf = this.koerper.getChild(KOPF);
        this.linkerArm = this.koerper.getChild(LINKER_ARM);
        this.rechterArm = this.koerper.getChild(RECHTER_ARM);
        this.linkesBein = root.getChild(LINKES_BEIN);
        this.rechtesBein = root.getChild(RECHTES_BEIN);
    }

    public static LayerDefinition layerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The body pivot sits at the hips, y 12, and its box rises 18 from there. With the head
        // on top the golem reaches y -13, 37 units or about 2.3 blocks above the feet at y 24.
        PartDefinition rumpf = root.addOrReplaceChild(KOERPER,
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-6.0F, -18.0F, -3.5F, 12.0F, 18.0F, 7.0F),
                PartPose.offset(0.0F, 12.0F, 0.0F));
        rumpf.addOrReplaceChild(KOPF,
                CubeListBuilder.create().texOffs(0, 25)
                        .addBox(-4.0F, -7.0F, -4.0F, 8.0F, 7.0F, 8.0F),
                PartPose.offset(0.0F, -18.0F, 0.0F));
        // Both arms share one builder. Pivoted at the shoulders at y -4, their 26 long box runs
        // from y -6 to y 20, just above the ground.
        CubeListBuilder arm = CubeListBuilder.create().texOffs(38, 0)
                .addBox(-2.0F, -2.0F, -2.0F, 4.0F, 26.0F, 4.0F);
        rumpf.addOrReplaceChild(RECHTER_ARM, arm, PartPose.offset(-8.0F, -16.0F, 0.0F));
        rumpf.addOrReplaceChild(LINKER_ARM, arm, PartPose.offset(8.0F, -16.0F, 0.0F));
        // Legs of length 12 from the hips end at y 24.
        CubeListBuilder bein = CubeListBuilder.create().texOffs(0, 40)
                .addBox(-2.5F, 0.0F, -2.5F, 5.0F, 12.0F, 5.0F);
        root.addOrReplaceChild(RECHTES_BEIN, bein, PartPose.offset(-3.0F, 12.0F, 0.0F));
        root.addOrReplaceChild(LINKES_BEIN, bein, PartPose.offset(3.0F, 12.0F, 0.0F));

        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(MoosgolemRenderState zustand) {
        super.setupAnim(zustand);

        float gehPhase = zustand.walkAnimationPos;
        float gehAmplitude = zustand.walkAnimationSpeed;

        // The slam below tilts the body, so each frame starts it upright again.
        this.koerper.xRot = 0.0F;

        // Kopf folgt der Blickrichtung
        this.kopf.xRot = zustand.xRot * Mth.DEG_TO_RAD;
        this.kopf.yRot = zustand.yRot * Mth.DEG_TO_RAD;

        // Schwerer, langsamer Gang
        this.rechtesBein.xRot = Mth.cos(gehPhase * 0.6F) * 1.0F * gehAmplitude;
        this.linkesBein.xRot = Mth.cos(gehPhase * 0.6F + Mth.PI) * 1.0F * gehAmplitude;
        // Each arm shares the phase of the opposite leg.
        this.rechterArm.xRot = Mth.cos(gehPhase * 0.6F + Mth.PI) * 0.6F * gehAmplitude;
        this.linkerArm.xRot = Mth.cos(gehPhase * 0.6F) * 0.6F * gehAmplitude;

        // Zero progress means no swing is playing, and the walk pose stands as is.
        if (zustand.schlagFortschritt <= 0.0F) {
            return;
        }

        // Fortschritt 1 -> 0 (Schlag spielt vorwärts)
        float phase = 1.0F - zustand.schlagFortschritt;
        float arme;
        // Arms rise over the head to -2.4 rad by phase 0.2, crash down to 0.3 rad by 0.5, then
        // settle to 0 at 1. The pieces meet without jumps.
        if (phase < 0.2F) {
            arme = -2.4F * (phase / 0.2F);
        } else if (phase < 0.5F) {
            arme = -2.4F + 2.7F * ((phase - 0.2F) / 0.3F);
        } else {
            arme = 0.3F * (1.0F - (phase - 0.5F) / 0.5F);
        }
        this.rechterArm.xRot = arme;
        this.linkerArm.xRot = arme;
        // Der Rumpf geht beim Einschlag mit nach vorn
        this.koerper.xRot = Math.max(0.0F, arme) * 0.3F;
    }
}
