/*
 * Builds and animates a box model for any creature described by a Bauplan. The static ebene turns
 * the plan's boxes into a layer definition. It hangs each box under its parent and places it
 * relative to the parent's pivot height. The constructor looks the baked parts up again by box
 * name and keeps them in a map. Each frame, setupAnim resets every part's rotation and then sets
 * it from the box's role, the walk values, the age and a phase offset taken from the plan.
 * Appendages are moved by name keywords, and sitting legs are bent in a last pass.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.BausatzRenderState;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.entity.basis.Kasten;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Das generische Quadermodell: baut sich aus dem {@link Bauplan} selbst.
 * Jeder Kasten des Bauplans wird ein Gelenk.
 */
public class BausatzModel extends EntityModel<BausatzRenderState> {

    private final Bauplan bauplan;
    /**
     * Baked parts keyed by box name, filled once in the constructor and read per box by setupAnim.
     */
    private final Map<String, ModelPart> teile = new HashMap<>();
    private final float versatz;

    public BausatzModel(ModelPart unterbau, Bauplan bauplan) {
        super(unterbau);
        this.bauplan = bauplan;
        // The low byte of the plan name's hash code (0..255, kept non-negative by the mask) is
        // mapped onto 0..2π. For example, 128 gives about 3.15 rad, so plans with different names
        // breathe and sway out of step.
        this.versatz = (bauplan.name().hashCode() & 0xFF) / 255f * Mth.TWO_PI;
        for (Kasten kasten : bauplan.teile()) {
            // Every box gets a map entry, or the lookup throws, so a model whose baked layer lacks
            // a box fails here rather than while animating.
            teile.put(kasten.name(), sucheTeil(unterbau, kasten));
        }
    }

    /** Wurzelteile haengen direkt an der Modellwurzel; alle anderen werden im ganzen Baum gesucht. */
    private static ModelPart sucheTeil(ModelPart unterbau, Kasten kasten) {
        // Root boxes are direct children of the model root, while child boxes can sit at any
        // depth.
        return kasten.elternteil() == null ? unterbau.getChild(kasten.name()) : finde(unterbau, kasten.name());
    }

    /**
     * Checks the direct children first, then every descendant in getAllParts order; the first part
     * holding a child of that name wins.
     */
    private static ModelPart finde(ModelPart wurzel, String name) {
        if (wurzel.hasChild(name)) {
            return wurzel.getChild(name);
        }
        for (ModelPart teil : wurzel.getAllParts()) {
            // The root is skipped because its children were already checked above.
            if (teil != wurzel && teil.hasChild(name)) {
                return teil.getChild(name);
            }
        }
        throw new IllegalArgumentException("Teil nicht gefunden: " + name);
    }

    /** Hoehe des Gelenkpunkts eines Kastens in Modellkoordinaten (Boden bei 24). */
    public static float drehpunkt(Kasten kasten) {
        // Parts are built downward from their pivot (model Y points down), so the pivot is the top
        // of the box. For example, y 6 and hoehe 4 give 26, and the box spans 26 to 30.
        return 24f + kasten.y() - kasten.hoehe();
    }

    /**
     * Baut die Modellebene aus dem Bauplan. Eltern immer vor Kindern
     * (die Schleife haelt Kinder zurueck, bis ihr Elternteil existiert).
     */
    public static LayerDefinition ebene(Bauplan bauplan) {
        MeshDefinition netz = new MeshDefinition();
        Map<String, PartDefinition> teile = new HashMap<>();
        // Lets a child box find its parent's Kasten so legeAn can make its offset relative to the
        // parent's pivot.
        Map<String, Kasten> nachName = new HashMap<>();
        PartDefinition wurzel = netz.getRoot();
        for (Kasten kasten : bauplan.teile()) {
            nachName.put(kasten.name(), kasten);
        }
        // Root boxes are attached first, with no parent box, so their vertical offset is their
        // absolute pivot height.
        for (Kasten kasten : bauplan.teile()) {
            if (kasten.elternteil() == null) {
                teile.put(kasten.name(), legeAn(wurzel, kasten, null));
            }
        }
        // Passes repeat until one adds nothing, so children work at any depth and in any list
        // order. A box whose parent name never appears, or that sits in a parent cycle, is never
        // added, and the constructor's lookup then throws for it.
        boolean fortschritt = true;
        while (fortschritt) {
            fortschritt = false;
            for (Kasten kasten : bauplan.teile()) {
                // Skipping boxes that are already placed is what lets a pass add nothing and ends
                // the loop.
                if (kasten.elternteil() == null || teile.containsKey(kasten.name())) {
                    continue;
                }
                PartDefinition eltern = teile.get(kasten.elternteil());
                if (eltern != null) {
                    teile.put(kasten.name(), legeAn(eltern, kasten, nachName.get(kasten.elternteil())));
                    fortschritt = true;
                }
            }
        }
        return LayerDefinition.create(netz, bauplan.texturBreite(), bauplan.texturHoehe());
    }

    /** Ein Teil relativ zum Gelenkpunkt des Elternteils, in x und z mittig um den Drehpunkt. */
    private static PartDefinition legeAn(PartDefinition eltern, Kasten kasten, Kasten elternKasten) {
        // The halves centre the box on its pivot in x and z, while y starts at 0 so the box hangs
        // down from the pivot.
        float halbBreite = kasten.breite() / 2f;
        float halbTiefe = kasten.tiefe() / 2f;
        // Child offsets are relative to the parent part. A parent pivot at 20 and a child pivot at
        // 26 give an offset of 6, and a root box keeps its absolute pivot.
        float versatz = drehpunkt(kasten) - (elternKasten == null ? 0 : drehpunkt(elternKasten));
        return eltern.addOrReplaceChild(kasten.name(), CubeListBuilder.create()
                        .texOffs(kasten.texU(), kasten.texV())
                        .addBox(-halbBreite, 0, -halbTiefe, kasten.breite(), kasten.hoehe(), kasten.tiefe()),
                PartPose.offset(kasten.x(), versatz, kasten.z()));
    }

    @Override
    public void setupAnim(BausatzRenderState state) {
        super.setupAnim(state);
        final float limb = state.walkAnimationPos;
        final float amount = Math.min(1f, state.walkAnimationSpeed);
        final float age = state.ageInTicks;
        // Idle is 1 when standing and reaches 0 once amount is 1/3; amount 0.2 gives idle 0.4.
        final float idle = 1f - Math.min(1f, amount * 3f);
        // Angriffsanimation: 0->1->0 ueber den Schwung.
        float swing = Mth.sin(Mth.sqrt(state.angriff) * Mth.PI);
        // Paddeln nur fuer Wassertiere, die gerade im Wasser sind.
        boolean paddeln = state.imWasser && bauplan.art() == Bauplan.Art.WASSER;

        for (Kasten kasten : bauplan.teile()) {
            ModelPart teil = teile.get(kasten.name());
            if (teil == null) {
                continue;
            }
            // Parts keep their rotation between frames and not every case below sets every axis,
            // so all three are cleared first.
            teil.xRot = 0;
            teil.yRot = 0;
            teil.zRot = 0;
            // Atmen und Pendeln fuer alle Teile
            final float atmung = Mth.cos(age * 0.09f + versatz) * 0.045f;
            final float pendeln = Mth.sin(age * 0.055f + versatz) * 0.035f;

            // Root locale keeps the name matching in istArm and bewegAnhang independent of the
            // user's language.
            final String n = kasten.name().toLowerCase(Locale.ROOT);
            // Arms carry leg roles and are told apart only by a name starting with "arm" or
            // "scher".
            final boolean arm = istArm(n);
            switch (kasten.rolle()) {
                case KOPF -> {
                    teil.xRot = state.xRot * Mth.DEG_TO_RAD + atmung * 0.8f
                            + Mth.cos(limb * 0.7f) * 0.12f * amount;
                    // The idle head turn fades out with walking through idle.
                    teil.yRot = state.yRot * Mth.DEG_TO_RAD + Mth.sin(age * 0.045f + versatz) * 0.18f * idle;
                    teil.zRot = pendeln * 0.5f + Mth.sin(limb * 0.35f) * 0.08f * amount;
                    // Swing peaks at angriff 0.25 (square root 0.5, sin(π/2) = 1) and is back at 0
                    // when angriff reaches 1.
                    teil.xRot += swing * 0.35f;  // Nicken beim Nahkampf
                }
                case RUMPF -> {
                    teil.xRot = atmung;
                    teil.zRot = pendeln;
                    if (paddeln) { // paddelnder Rumpf: leichtes Wiegen
                        teil.yRot = Mth.sin(age * 0.25f) * 0.18f;
                    } else if (state.fliegt) { // Neigen je nach Steig-/Sturzrichtung
                        // Steigen is clamped to -1..1 by the renderer, so full climbing tips the
                        // body by -0.35 rad.
                        teil.xRot += (-state.steigen * 0.35f) + Mth.cos(age * 0.1f) * 0.06f;
                    } else {              // gehende Tiere: seitliches Wiegen
                        teil.zRot += Mth.sin(limb * 0.35f) * 0.09f * amount;
                    }
                }
                // Beine und Arme: an Land gegenlaeufig zum linken Pendant, im Wasser paddelnd.
                case BEIN_RECHTS -> {
                    if (paddeln) { // Schwimm-Paarung gegenlaeufig zum linken Pendant
                        // Right paddling swings between 0 and 0.7 rad, and the left side mirrors
                        // it between 0 and -0.7.
                        teil.zRot = 0.35f + Mth.cos(age * 0.4f) * 0.35f;
                    } else if (arm) {
                        // Both arm sides subtract 1.9 rad at the peak of swing, so both arms rise
                        // together for the strike.
                        teil.xRot = Mth.cos(limb * 0.7f) * 0.9f * amount - swing * 1.9f;
                        teil.zRot = Mth.cos(age * 0.08f + versatz + Mth.PI) * 0.06f - swing * 0.25f;
                    } else {
                        // The leg is shifted by π against the left leg and against the arm on the
                        // same side.
                        teil.xRot = Mth.cos(limb * 0.7f + Mth.PI) * 1.1f * amount
                                + Mth.cos(age * 0.07f + versatz + Mth.PI) * 0.05f;
                    }
                }
                case BEIN_LINKS -> {
                    if (paddeln) {
                        teil.zRot = -0.35f - Mth.cos(age * 0.4f) * 0.35f;
                    } else if (arm) {
                        teil.xRot = Mth.cos(limb * 0.7f + Mth.PI) * 0.9f * amount - swing * 1.9f;
                        teil.zRot = Mth.cos(age * 0.08f + versatz) * 0.06f + swing * 0.25f;
                    } else {
                        teil.xRot = Mth.cos(limb * 0.7f) * 1.1f * amount
                                + Mth.cos(age * 0.07f + versatz) * 0.05f;
                    }
                }
                case FLUEGEL_LINKS -> {
                    // Flying flaps fast and wide, for example zRot on this wing ranging from -1.1
                    // to 0.7. On the ground it moves slowly within -0.36 to -0.04.
                    float f = state.fliegt ? 2.2f : 0.35f;
                    float a = state.fliegt ? 0.9f : 0.16f;
                    teil.zRot = -0.2f - Mth.cos(age * f) * a;
                    teil.yRot = state.fliegt ? Mth.cos(age * f) * 0.18f : 0;
                }
                case FLUEGEL_RECHTS -> {
                    float f = state.fliegt ? 2.2f : 0.35f;
                    float a = state.fliegt ? 0.9f : 0.16f;
                    teil.zRot = 0.2f + Mth.cos(age * f) * a;
                    teil.yRot = state.fliegt ? -Mth.cos(age * f) * 0.18f : 0;
                }
                // Appendages have no fixed role motion, so their name picks the motion.
                case ANHANG -> bewegAnhang(teil, n, state, age, limb, amount, idle);
                // Other roles keep the zero rotation from the reset.
                default -> { }
            }
        }

        // Sitzen: nur die echten Beine (BEIN_LINKS/RECHTS) werden gewinkelt.
        if (state.sitzt) {
            // Runs after the main pass so the bent legs override the walk swing on xRot.
            for (Kasten kasten : bauplan.teile()) {
                ModelPart teil = teile.get(kasten.name());
                if (teil == null) {
                    continue;
                }
                // Arms carry a leg role too and are told apart by name, as above.
                if ((kasten.rolle() == Kasten.Rolle.BEIN_LINKS || kasten.rolle() == Kasten.Rolle.BEIN_RECHTS)
                        && !istArm(kasten.name().toLowerCase(Locale.ROOT))) {
                    // A fixed bend of -1.2 rad, about -69 degrees, for every leg regardless of
                    // walking.
                    teil.xRot = -1.2f;
                }
            }
        }
    }

    private static boolean istArm(String n) {
        // Case-sensitive; both callers pass names lowercased with the root locale.
        return n.startsWith("arm") || n.startsWith("scher");
    }

    private void bewegAnhang(ModelPart h, String n, BausatzRenderState state, float age, float limb, float amount, float idle) {
        // The first matching keyword wins, so a name containing both "ohr" and "schwanz" gets the
        // ear motion. The empty branch leaves the reset rotation at zero.
        if (n.contains("krone") || n.contains("kranz") || n.contains("haus")) {
            // still: Krone, Kranz, Haeuschen.
        } else if (n.contains("ohr")) {
            // seltenes Ohrzucken, nur im Stand
            float s = Mth.cos(age * 0.5f + versatz);
            // Only the top of the cosine above 0.92 produces a twitch, at most (1 - 0.92) * 4 =
            // 0.32 rad, and idle suppresses it while walking.
            h.zRot = (s > 0.92f ? (s - 0.92f) * 4f : 0f) * idle;
            h.xRot = Mth.sin(age * 0.08f + versatz) * 0.1f;
        } else if (n.contains("schwanz") || n.contains("feder")) {
            // wedelt staerker beim Laufen
            float tempo = 0.12f + amount * 0.5f;
            // Speed and width grow with amount, from frequency 0.12 and width 0.16 when standing
            // to 0.62 and 0.51 at full walk.
            h.yRot = Mth.cos(age * tempo + versatz) * (0.16f + amount * 0.35f);
            h.xRot = Mth.sin(age * 0.09f + versatz) * 0.1f;
        } else if (n.contains("faden") || n.contains("schleier") || n.contains("umhang")) {
            // haengend, schwankend
            h.xRot = Mth.sin(age * 0.06f + versatz) * 0.22f;
            h.zRot = Mth.cos(age * 0.05f + versatz) * 0.14f;
        } else if (n.contains("fuehler") || n.contains("zweig") || n.contains("kamm")) {
            h.xRot = Mth.sin(age * 0.3f + versatz) * 0.2f;
            h.zRot = Mth.cos(age * 0.26f + versatz) * 0.14f;
        } else if (n.contains("ruessel") || n.contains("hals")) {
            // Adds a walk-synced nod on top of the slow idle sway.
            h.xRot = Mth.sin(age * 0.07f + versatz) * 0.16f + Mth.cos(limb * 0.7f) * 0.1f * amount;
            h.yRot = Mth.cos(age * 0.05f + versatz) * 0.12f;
        } else {
            // sonst: leicht pendeln
            h.yRot = Mth.cos(age * 0.12f + versatz) * 0.25f;
            // Fallback for any other appendage name.
            h.xRot = Mth.sin(age * 0.08f + versatz) * 0.12f;
        }
    }
}
