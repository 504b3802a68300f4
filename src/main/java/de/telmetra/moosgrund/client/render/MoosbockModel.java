package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.MoosbockRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Bock aus Boxen: eine grosse Koerpertonne, der Kopf nach vorn, zwei Geweihstangen darauf.
 *
 * Beim Satz stemmen sich die Beine, Koerper, Kopf und Geweih senken sich.
 * {@link MoosbockRenderState#satzFortschritt} blendet die Haltung ein und wieder aus.
 */
public class MoosbockModel extends EntityModel<MoosbockRenderState> {
    /**
     * These names must match between layerDefinition and the constructor, or getChild fails.
     */
    private static final String KOERPER = "body";
    private static final String KOPF = "head";
    private static final String GEWEIH_LINKS = "antler_left";
    private static final String GEWEIH_RECHTS = "antler_right";
    private static final String VORNE_LINKS = "left_front_leg";
    private static final String VORNE_RECHTS = "right_front_leg";
    private static final String HINTEN_LINKS = "left_hind_leg";
    private static final String HINTEN_RECHTS = "right_hind_leg";
    // Parts, resolved once.
    private final ModelPart koerper;
    private final ModelPart kopf;
    private final ModelPart geweihLinks;
    private final ModelPart geweihRechts;
    private final ModelPart vorneLinks;
    private final ModelPart vorneRechts;
    private final ModelPart hintenLinks;
    private final ModelPart hintenRechts;

    public MoosbockModel(ModelPart wurzel) {
        super(wurzel);
        this.koerper = wurzel.getChild(KOERPER);
        // The head hangs on the body and the antlers hang on the head, so body pitch carries the
        // head and antlers with it.
        this.kopf = koerper.getChild(KOPF);
        this.geweihLinks = kopf.getChild(GEWEIH_LINKS);
        this.geweihRechts = kopf.getChild(GEWEIH_RECHTS);
        this.vorneLinks = wurzel.getChild(VORNE_LINKS);
        this.vorneRechts = wurzel.getChild(VORNE_RECHTS);
        this.hintenLinks = wurzel.getChild(HINTEN_LINKS);
        this.hintenRechts = wurzel.getChild(HINTEN_RECHTS);
    }

    /** Modellebene des Bocks. */
    public static LayerDefinition layerDefinition() {
        MeshDefinition netz = new MeshDefinition();
        PartDefinition wurzel = netz.getRoot();

        // Koerpertonne + Kopf nach vorn.
        PartDefinition koerper = wurzel.addOrReplaceChild(KOERPER, CubeListBuilder.create()
                .texOffs(0, 0).addBox(-4.0f, -8.0f, -7.0f, 8.0f, 8.0f, 14.0f), PartPose.offset(0, 12, 0));
        PartDefinition kopf = koerper.addOrReplaceChild(KOPF, CubeListBuilder.create()
                .texOffs(0, 24).addBox(-2.5f, -6.0f, -6.0f, 5.0f, 6.0f, 6.0f), PartPose.offset(0, -6, -7));
        // Geweihstangen empor und auswaerts vom Kopf.
        CubeListBuilder geweih = CubeListBuilder.create().texOffs(24, 24).addBox(-0.5f, -6.0f, -2.5f, 1.0f, 6.0f, 5.0f);
        // Both antlers share one builder. They are mirrored only through the ±2 offset and the
        // opposite zRot in setupAnim.
        kopf.addOrReplaceChild(GEWEIH_LINKS, geweih, PartPose.offset(2, -5, -1));
        kopf.addOrReplaceChild(GEWEIH_RECHTS, geweih, PartPose.offset(-2, -5, -1));

        CubeListBuilder bein = CubeListBuilder.create().texOffs(38, 24).addBox(-1.5f, 0.0f, -1.5f, 3.0f, 12.0f, 3.0f);
        wurzel.addOrReplaceChild(VORNE_RECHTS, bein, PartPose.offset(-3, 12, -5));
        wurzel.addOrReplaceChild(VORNE_LINKS, bein, PartPose.offset(3, 12, -5));
        wurzel.addOrReplaceChild(HINTEN_RECHTS, bein, PartPose.offset(-3, 12, 5));
        wurzel.addOrReplaceChild(HINTEN_LINKS, bein, PartPose.offset(3, 12, 5));
        return LayerDefinition.create(netz, 64, 64);
    }

    @Override
    public void setupAnim(MoosbockRenderState state) {
        super.setupAnim(state);

        // Blickrichtung: Kopf dreht nach dem Blick.
        kopf.xRot = state.xRot * Mth.DEG_TO_RAD;
        kopf.yRot = state.yRot * Mth.DEG_TO_RAD;
        // This reset is needed because the Satz pose changes body pitch and height. Without it the
        // body would stay lowered once satz drops to 0.
        koerper.xRot = 0f;
        koerper.y = 12f;

        // Geweih wippt langsam.
        float wippe = Mth.cos(state.ageInTicks * 0.13f) * 0.05f;
        geweihLinks.zRot = 0.12f + wippe;
        geweihRechts.zRot = -0.12f - wippe;

        // Laufschwung: gegenlaeufige Beinpaare, amplitude mit der Geschwindigkeit.
        float gang = state.walkAnimationPos;
        float schwung = state.walkAnimationSpeed;
        // Front right and hind left move in phase, giving diagonal leg pairs.
        vorneRechts.xRot = Mth.cos(gang * 0.7f) * 1.4f * schwung;
        vorneLinks.xRot = Mth.cos(gang * 0.7f + Mth.PI) * 1.4f * schwung;
        hintenRechts.xRot = Mth.cos(gang * 0.7f + Mth.PI) * 1.4f * schwung;
        hintenLinks.xRot = Mth.cos(gang * 0.7f) * 1.4f * schwung;

        // Satzhaltung: satzFortschritt blendet sie ein und aus, damit kein hartes Umkippen da ist.
        float satz = state.satzFortschritt;
        // With no Satz the walk pose stays as set above.
        if (satz <= 0f) {
            return;
        }
        // This replaces the walk swing rather than adding to it. The pose scales linearly with
        // satz, and values above 1 push past the full pose.
        vorneRechts.xRot = -1.2f * satz;     // die Vorderbeine stemmen sich nach vorn
        vorneLinks.xRot = -1.2f * satz;
        hintenRechts.xRot = 1.1f * satz;     // die Hinterbeine stemmen
        hintenLinks.xRot = 1.1f * satz;
        koerper.xRot = 0.35f * satz;         // die Tonne senkt sich nach vorn
        // At satz 1 the body sits at 13.5, 1.5 units lower (model Y points down).
        koerper.y = 12 + 1.5f * satz;
        // This is added on top of the look pitch, so the head keeps following the gaze while
        // lowering.
        kopf.xRot += 0.4f * satz;            // der Kopf senkt sich nach vorn-unten
        geweihLinks.zRot += 0.25f * satz;    // die Stangen legen sich nach aussen
        geweihRechts.zRot -= 0.25f * satz;
    }
}
