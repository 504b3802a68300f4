/*
 * Builds a small four-legged mesh with every part attached directly to the root, so tilting the
 * torso means moving the head and front legs by hand. setupAnim writes the trot and the rest pose
 * every frame. Then, while the stance progress is positive, it blends an upright pose in by an
 * eased strength and places the front legs where the tilted torso would carry them.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.MooslingRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class MooslingModel extends EntityModel<MooslingRenderState> {

    /**
     * These keys are shared by layerDefinition and the constructor's getChild calls, so both sides
     * must match.
     */
    private static final String KOERPER = "body";
    private static final String KOPF = "head";
    private static final String VORNE_LINKS = "left_front_leg";
    private static final String VORNE_RECHTS = "right_front_leg";
    private static final String HINTEN_LINKS = "left_hind_leg";
    private static final String HINTEN_RECHTS = "right_hind_leg";

    /** Einstellung: Ruheposition der Baugruppen (Y-Achse ist nach unten). */
    private static final float KOERPER_Y = 20.0F;
    /**
     * These rest values are shared by layerDefinition and setupAnim, so the pose written back each
     * frame matches the mesh.
     */
    private static final float KOPF_Y = 17.0F;
    private static final float KOPF_Z = -4.0F;
    private static final float BEIN_Y = 20.0F;
    private static final float VORDERBEIN_Z = -2.5F;
    private static final float HINTERBEIN_Z = 2.5F;

    private final ModelPart koerper;
    private final ModelPart kopf;
    private final ModelPart vorneLinks;
    private final ModelPart vorneRechts;
    private final ModelPart hintenLinks;
    private final ModelPart hintenRechts;

    public MooslingModel(ModelPart root) {
        super(root);
        this.koerper = root.getChild(KOERPER);
        this.kopf = root.getChild(KOPF);
        this.vorneLinks = root.getChild(VORNE_LINKS);
        this.vorneRechts = root.getChild(VORNE_RECHTS);
        this.hintenLinks = root.getChild(HINTEN_LINKS);
        this.hintenRechts = root.getChild(HINTEN_RECHTS);
    }

    public static LayerDefinition layerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The body spans y 15 to 20; the 4 long legs start at its underside, y 20, and reach down
        // to y 24.
        root.addOrReplaceChild(KOERPER,
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-3.0F, -5.0F, -4.0F, 6.0F, 5.0F, 8.0F),
                PartPose.offset(0.0F, KOERPER_Y, 0.0F));

        root.addOrReplaceChild(KOPF,
                CubeListBuilder.create().texOffs(0, 14)
                        .addBox(-2.5F, -2.5F, -5.0F, 5.0F, 5.0F, 5.0F),
                PartPose.offset(0.0F, KOPF_Y, KOPF_Z));

        CubeListBuilder bein = CubeListBuilder.create().texOffs(24, 14)
                .addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F);
        root.addOrReplaceChild(VORNE_RECHTS, bein, PartPose.offset(-2.0F, BEIN_Y, VORDERBEIN_Z));
        root.addOrReplaceChild(VORNE_LINKS, bein, PartPose.offset(2.0F, BEIN_Y, VORDERBEIN_Z));
        root.addOrReplaceChild(HINTEN_RECHTS, bein, PartPose.offset(-2.0F, BEIN_Y, HINTERBEIN_Z));
        root.addOrReplaceChild(HINTEN_LINKS, bein, PartPose.offset(2.0F, BEIN_Y, HINTERBEIN_Z));

        // The UV blocks are: body 28x13 at 0,0, head 20x10 at 0,14, and one shared leg block 8x6
        // at 24,14, which ends exactly at the 32 wide edge.
        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void setupAnim(MooslingRenderState zustand) {
        super.setupAnim(zustand);

        // Kopf folgt der Blickrichtung, Animationswinkel kommt als Grad
        this.kopf.xRot = zustand.xRot * Mth.DEG_TO_RAD;
        this.kopf.yRot = zustand.yRot * Mth.DEG_TO_RAD;

        // Grundhaltung: kurze Beine, normaler Gang
        float gehPhase = zustand.walkAnimationPos;
        float gehAmplitude = zustand.walkAnimationSpeed;
        // Front right and hind left swing together while the other diagonal pair swings opposite,
        // at a 1.2 rad amplitude.
        this.vorneRechts.xRot = Mth.cos(gehPhase * 0.7F) * 1.2F * gehAmplitude;
        this.vorneLinks.xRot = Mth.cos(gehPhase * 0.7F + Mth.PI) * 1.2F * gehAmplitude;
        this.hintenRechts.xRot = Mth.cos(gehPhase * 0.7F + Mth.PI) * 1.2F * gehAmplitude;
        this.hintenLinks.xRot = Mth.cos(gehPhase * 0.7F) * 1.2F * gehAmplitude;

        // Grundhaltung wiederherstellen, Kopf wippt leicht
        this.koerper.xRot = 0.0F;
        // These resets undo the stance offsets each frame; the hind legs never move, so only their
        // rotation is set. The head's y is rebuilt absolutely here, which lets the later -= apply
        // to this frame only.
        this.koerper.y = KOERPER_Y;
        this.koerper.z = 0.0F;
        this.kopf.y = KOPF_Y + Mth.cos(zustand.ageInTicks * 0.12F) * 0.3F;
        this.kopf.z = KOPF_Z;
        this.vorneRechts.y = BEIN_Y;
        this.vorneLinks.y = BEIN_Y;
        this.vorneRechts.z = VORDERBEIN_Z;
        this.vorneLinks.z = VORDERBEIN_Z;

        if (zustand.erdmaennchenFortschritt <= 0.0F) {
            return;
        }

        // Sanftes hoch und runter spielen der Animation
        float staerke = weichesEinblenden(zustand.erdmaennchenFortschritt);

        // Erdmännchen-Haltung, überlagert die Grundhaltung mit der Animationsstärke
        float aufrichten = -1.15F * staerke + Mth.cos(zustand.ageInTicks * 0.25F) * 0.05F * staerke;
        // Along with the tilt above, the torso drops 2.5 units and shifts 1.5 forward at full
        // strength.
        float senken = -2.5F * staerke;
        float nachVorne = 1.5F * staerke;
        this.koerper.xRot = aufrichten;
        this.koerper.y = KOERPER_Y + senken;
        this.koerper.z = nachVorne;
        // This relative update keeps the bob from above and lifts the head 5.5 units at full
        // strength.
        this.kopf.y -= 5.5F * staerke;
        this.kopf.z = KOPF_Z + 2.0F * staerke;

        // Vorderbeine wandern mit dem aufgerichteten Rumpf mit
        float sinA = Mth.sin(aufrichten);
        float cosA = Mth.cos(aufrichten);
        float beinY = BEIN_Y + senken + 2.5F * sinA;
        float beinZ = nachVorne - 2.5F * cosA;
        this.vorneRechts.y = Mth.lerp(staerke, BEIN_Y, beinY);
        this.vorneLinks.y = this.vorneRechts.y;
        this.vorneRechts.z = Mth.lerp(staerke, VORDERBEIN_Z, beinZ);
        this.vorneLinks.z = this.vorneRechts.z;

        // Vorderbeine baumeln leicht vor dem Leib, Hinterbeine kommen zur Ruhe
        float beinHaltung = -0.55F + Mth.cos(zustand.ageInTicks * 0.3F) * 0.12F;
        // The legs blend from the walk swing toward a dangle near -0.55 rad with a ±0.12 wobble;
        // the left leg is offset by 0.15, so the pair does not move identically.
        this.vorneRechts.xRot = Mth.lerp(staerke, this.vorneRechts.xRot, beinHaltung);
        this.vorneLinks.xRot = Mth.lerp(staerke, this.vorneLinks.xRot, beinHaltung + 0.15F);
        // The hind leg swing fades to zero at full strength.
        this.hintenRechts.xRot *= 1.0F - staerke;
        this.hintenLinks.xRot *= 1.0F - staerke;
    }

    /**
     * Forms a trapezoid over progress: 0 at both ends, ramping across the outer fifths, and 1
     * between 0.2 and 0.8. Progress 0.9 and progress 0.1 both give 0.5.
     */
    private static float weichesEinblenden(float fortschritt) {
        float restlaufzeit = 1.0F - fortschritt;
        if (restlaufzeit < 0.2F) {
            return restlaufzeit / 0.2F;
        }
        if (restlaufzeit > 0.8F) {
            return (1.0F - restlaufzeit) / 0.2F;
        }
        return 1.0F;
    }
}
