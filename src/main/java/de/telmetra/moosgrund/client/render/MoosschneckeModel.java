/*
 * Builds a snail from five root-level parts and poses them each frame. The head follows the look
 * at half strength, the antennae sway, and the shell rocks while foot, head and antennae rise with
 * the step. While shell progress is positive, head and antennae slide back and down toward the
 * shell and the look fades out.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.MoosschneckeRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class MoosschneckeModel extends EntityModel<MoosschneckeRenderState> {

    private static final String FUSS = "body";
    private static final String HAUS = "shell";
    private static final String KOPF = "head";
    private static final String FUEHLER_LINKS = "antenna_left";
    private static final String FUEHLER_RECHTS = "antenna_right";

    /** Einstellung: Ruheposition der Baugruppen (Y-Achse ist nach unten). */
    private static final float KOPF_Y = 21.0F;
    private static final float KOPF_Z = -3.0F;
    private static final float FUEHLER_Y = 17.0F;
    private static final float FUEHLER_Z = -5.0F;

    private final ModelPart fuss;
    private final ModelPart haus;
    private final ModelPart kopf;
    private final ModelPart fuehlerLinks;
    private final ModelPart fuehlerRechts;

    public MoosschneckeModel(ModelPart root) {
        super(root);
        this.fuss = root.getChild(FUSS);
        this.haus = root.getChild(HAUS);
        this.kopf = root.getChild(KOPF);
        this.fuehlerLinks = root.getChild(FUEHLER_LINKS);
        this.fuehlerRechts = root.getChild(FUEHLER_RECHTS);
    }

    public static LayerDefinition layerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The foot spans y 21 to 24; the shell rests on it from y 13 to 21, shifted 2 units back.
        root.addOrReplaceChild(FUSS,
                CubeListBuilder.create().texOffs(0, 18)
                        .addBox(-2.5F, 0.0F, -5.0F, 5.0F, 3.0F, 10.0F),
                PartPose.offset(0.0F, KOPF_Y, 0.0F));

        root.addOrReplaceChild(HAUS,
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.offset(0.0F, KOPF_Y, 2.0F));

        // The head box covers z -7 to -3 and y 17 to 21, and the antennae stand on its top at z
        // -5.
        root.addOrReplaceChild(KOPF,
                CubeListBuilder.create().texOffs(34, 0)
                        .addBox(-2.0F, -4.0F, -4.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(0.0F, KOPF_Y, KOPF_Z));

        CubeListBuilder fuehler = CubeListBuilder.create().texOffs(34, 10)
                .addBox(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F);
        root.addOrReplaceChild(FUEHLER_LINKS, fuehler, PartPose.offset(1.2F, FUEHLER_Y, FUEHLER_Z));
        root.addOrReplaceChild(FUEHLER_RECHTS, fuehler, PartPose.offset(-1.2F, FUEHLER_Y, FUEHLER_Z));

        // The UV blocks are: shell 32x16 at 0,0, foot 30x13 at 0,18, head 16x8 at 34,0 and antenna
        // 4x5 at 34,10, all inside the 64x32 sheet.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(MoosschneckeRenderState zustand) {
        super.setupAnim(zustand);

        // Kopf folgt der Blickrichtung
        this.kopf.xRot = zustand.xRot * Mth.DEG_TO_RAD * 0.5F;
        this.kopf.yRot = zustand.yRot * Mth.DEG_TO_RAD * 0.5F;

        // Gemächliches Wiegen der Fühler und der Schritt des Schneckenfußes.
        float schritt = Mth.cos(zustand.walkAnimationPos * 0.5F) * 0.35F * zustand.walkAnimationSpeed;
        float wiegung = Mth.cos(zustand.ageInTicks * 0.15F) * 0.3F;
        this.fuehlerLinks.zRot = 0.25F + wiegung;
        this.fuehlerRechts.zRot = -0.25F - wiegung;
        this.haus.zRot = schritt * 0.25F;

        // Im Schritt hebt sich der Fuß etwas an, Kopf und Fühler gehen mit.
        float kauern = Math.abs(schritt);
        // KOPF_Y is also the foot's rest height.
        this.fuss.y = KOPF_Y - kauern;
        // The foot above and the head here rise by the absolute step, so they lift on both halves
        // of the cycle: 0.35 units at walk speed 1, since Y points down.
        this.kopf.y = KOPF_Y - kauern;

        // The z positions are reset each frame because the shell branch moves them.
        this.kopf.z = KOPF_Z;
        this.fuehlerLinks.y = FUEHLER_Y - kauern;
        this.fuehlerRechts.y = FUEHLER_Y - kauern;

        this.fuehlerLinks.z = FUEHLER_Z;
        this.fuehlerRechts.z = FUEHLER_Z;

        if (zustand.hausFortschritt <= 0.0F) {
            return;
        }

        float hausFortschritt = zustand.hausFortschritt;
        // At full progress the head moves from z -3 to 2 and 2 units down, so its box spans z -2
        // to 2, inside the shell's z -2 to 6.
        this.kopf.z = KOPF_Z + (5.0F * hausFortschritt);
        this.kopf.y += hausFortschritt * 2.0F;

        // The antennae slide back with the head, from z -5 to 0.
        this.fuehlerLinks.z = FUEHLER_Z + (5.0F * hausFortschritt);
        this.fuehlerRechts.z = FUEHLER_Z + (5.0F * hausFortschritt);

        // Die Fühler ziehen sich mit dem Kopf zurück und senken sich.
        this.fuehlerLinks.y = FUEHLER_Y - kauern + (hausFortschritt * 4.5F);
        this.fuehlerRechts.y = FUEHLER_Y - kauern + (hausFortschritt * 4.5F);

        // The antennae splay out to ±1.15 rad at full progress.
        this.fuehlerLinks.zRot = 0.25F + (hausFortschritt * 0.9F);
        this.fuehlerRechts.zRot = -0.25F - (hausFortschritt * 0.9F);
        // The half-strength look shrinks to nothing as the head withdraws.
        this.kopf.xRot *= 1.0F - hausFortschritt;
        this.kopf.yRot *= 1.0F - hausFortschritt;
    }
}
