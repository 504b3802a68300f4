/*
 * Defines the part tree and texture layout of a many-armed mushroom creature and poses it every
 * frame from a render state. layerDefinition builds the mesh, and the constructor looks up each
 * part by the same names. setupAnim first writes a rest pose with walk swing, idle sway and a
 * variant from phase 4 on. Then, while an animation's progress is above zero, it passes a 0..1
 * value to one pose method chosen by animation type. The pose methods either overwrite or add to
 * those rest values, often shaped by the helpers weich and ausholenUndSchlagen.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.SporenkoeniginRenderState;
import de.telmetra.moosgrund.entity.SporenkoeniginEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Prozedural animiertes Modell der Sporenkönigin mit Grundpose, Phasenpose und Angriffsanimationen.
 */
public class SporenkoeniginModel extends EntityModel<SporenkoeniginRenderState> {

    // Part-Namen wie im LayerDefinition.
    private static final String KOERPER = "body";
    private static final String KOPF = "head";
    private static final String HUT = "cap";
    private static final String KRAGEN = "collar";
    private static final String SPORENSACK = "spore_sac";
    private static final String RANKE = "trailing_vine";
    private static final String ARM_OBEN_LINKS = "upper_left_arm";
    private static final String ARM_OBEN_RECHTS = "upper_right_arm";
    private static final String ARM_UNTEN_LINKS = "lower_left_arm";
    private static final String ARM_UNTEN_RECHTS = "lower_right_arm";
    private static final String BEIN_LINKS = "left_leg";
    private static final String BEIN_RECHTS = "right_leg";

    // Grundkoordinaten in der Ruhepose.
    private static final float KOERPER_Y = 8.0F;
    /**
     * Measured from the head pivot, so the hat's bottom face sits on the head box's top face,
     * which also spans -12..0.
     */
    private static final float HUT_Y = -12.0F;

    /**
     * Cached part references. kopf and hut hang below koerper, so body rotation and sinking also
     * move them; the legs do not.
     */
    private final ModelPart koerper;
    private final ModelPart kopf;
    private final ModelPart hut;
    private final ModelPart kragen;
    private final ModelPart sporensack;
    private final ModelPart ranke;
    private final ModelPart armObenLinks;
    private final ModelPart armObenRechts;
    private final ModelPart armUntenLinks;
    private final ModelPart armUntenRechts;
    private final ModelPart beinLinks;
    private final ModelPart beinRechts;

    /**
     * Each lookup name must match a name registered in layerDefinition, and each child must be
     * fetched from the same parent it was added to there.
     */
    public SporenkoeniginModel(ModelPart root) {
        super(root);
        this.koerper = root.getChild(KOERPER);
        this.kopf = koerper.getChild(KOPF);
        this.hut = kopf.getChild(HUT);
        this.kragen = koerper.getChild(KRAGEN);
        this.sporensack = koerper.getChild(SPORENSACK);
        this.ranke = koerper.getChild(RANKE);
        this.armObenLinks = koerper.getChild(ARM_OBEN_LINKS);
        this.armObenRechts = koerper.getChild(ARM_OBEN_RECHTS);
        this.armUntenLinks = koerper.getChild(ARM_UNTEN_LINKS);
        this.armUntenRechts = koerper.getChild(ARM_UNTEN_RECHTS);
        // Legs are read from the root, not from koerper, matching layerDefinition, so lifting or
        // tilting the body leaves them standing in place.
        this.beinLinks = root.getChild(BEIN_LINKS);
        this.beinRechts = root.getChild(BEIN_RECHTS);
    }

    /**
     * Baut die Mesh-Definition: Körper mit Kopf, Hut, Kragen, Sporensack, Ranke und vier Armen,
     * dazu zwei Beine am Wurzelteil. Texturmaße 128 × 160.
     */
    public static LayerDefinition layerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The body box reaches 30 units up from its pivot at KOERPER_Y, so its bottom face is at
        // the pivot, where the legs also hang.
        PartDefinition koerper = root.addOrReplaceChild(KOERPER, CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-11.0F, -30.0F, -7.0F, 22.0F, 30.0F, 14.0F),
                PartPose.offset(0.0F, KOERPER_Y, 0.0F));
        // The pivot at -30 is the top face of the body box, so head and collar sit on top of the
        // body and turn about that point.
        PartDefinition kopf = koerper.addOrReplaceChild(KOPF, CubeListBuilder.create()
                        .texOffs(72, 0).addBox(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F),
                PartPose.offset(0.0F, -30.0F, 0.0F));
        // Hut sitzt oben auf dem Kopf.
        kopf.addOrReplaceChild(HUT, CubeListBuilder.create()
                        .texOffs(0, 44).addBox(-14.0F, -8.0F, -14.0F, 28.0F, 8.0F, 28.0F),
                PartPose.offset(0.0F, HUT_Y, 0.0F));
        koerper.addOrReplaceChild(KRAGEN, CubeListBuilder.create()
                        .texOffs(0, 82).addBox(-10.0F, -4.0F, -10.0F, 20.0F, 4.0F, 20.0F),
                PartPose.offset(0.0F, -30.0F, 0.0F));
        // The body's back face is at z=7, so this 10-deep sac centred at z=9 spans z 4..14 and
        // sticks out behind the body.
        koerper.addOrReplaceChild(SPORENSACK, CubeListBuilder.create()
                        .texOffs(80, 82).addBox(-7.0F, -7.0F, -5.0F, 14.0F, 14.0F, 10.0F),
                PartPose.offset(0.0F, -14.0F, 9.0F));
        // Starts on the body's back face and reaches 18 units further back. Yaw set in setupAnim
        // swings it sideways from that root.
        koerper.addOrReplaceChild(RANKE, CubeListBuilder.create()
                        .texOffs(0, 134).addBox(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 18.0F),
                PartPose.offset(0.0F, -6.0F, 7.0F));

        // Right-named parts sit at negative x. Upper arms hang from y -26 and lower arms from y
        // -14, just outside the body's half-width of 11.
        koerper.addOrReplaceChild(ARM_OBEN_RECHTS, CubeListBuilder.create()
                        .texOffs(0, 108).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 20.0F, 4.0F),
                PartPose.offset(-12.0F, -26.0F, 0.0F));
        koerper.addOrReplaceChild(ARM_OBEN_LINKS, CubeListBuilder.create()
                        .texOffs(20, 108).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 20.0F, 4.0F),
                PartPose.offset(12.0F, -26.0F, 0.0F));
        koerper.addOrReplaceChild(ARM_UNTEN_RECHTS, CubeListBuilder.create()
                        .texOffs(40, 108).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 16.0F, 3.0F),
                PartPose.offset(-11.0F, -14.0F, 0.0F));
        koerper.addOrReplaceChild(ARM_UNTEN_LINKS, CubeListBuilder.create()
                        .texOffs(56, 108).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 16.0F, 3.0F),
                PartPose.offset(11.0F, -14.0F, 0.0F));

        // Leg pivots share the body pivot's height, KOERPER_Y, so the top of each 16-tall leg
        // meets the bottom of the body box.
        root.addOrReplaceChild(BEIN_RECHTS, CubeListBuilder.create()
                        .texOffs(72, 108).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F),
                PartPose.offset(-5.0F, KOERPER_Y, 0.0F));
        root.addOrReplaceChild(BEIN_LINKS, CubeListBuilder.create()
                        .texOffs(100, 108).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F),
                PartPose.offset(5.0F, KOERPER_Y, 0.0F));
        // UV blocks must fit 128 by 160. For example, the vine at (0,134) with size 4,4,18 needs
        // 2*(4+18)=44 by 18+4=22 pixels, so it ends at row 156.
        return LayerDefinition.create(mesh, 128, 160);
    }

    @Override
    public void setupAnim(SporenkoeniginRenderState state) {
        // Model parts keep their values from the previous frame. That is why this method re-sets
        // every property that any pose method touches before it builds this frame's pose.
        super.setupAnim(state);
        float walkPos = state.walkAnimationPos;
        float walkSpeed = state.walkAnimationSpeed;
        float alter = state.ageInTicks;

        // Grundpose zurücksetzen.
        koerper.xRot = 0.0F;
        koerper.yRot = 0.0F;
        koerper.zRot = 0.0F;
        // Several pose methods move koerper.y and hut.y. Without this reset, a finished animation
        // would leave the body raised or sunk.
        koerper.y = KOERPER_Y;

        // The head follows the look angles, which come in degrees. Pose methods that use += add a
        // pose on top of the look, while those that assign with = replace it.
        kopf.xRot = state.xRot * Mth.DEG_TO_RAD;
        kopf.yRot = state.yRot * Mth.DEG_TO_RAD;
        kopf.zRot = 0F;
        hut.xRot = 0F;
        hut.zRot = 0F;
        hut.y = HUT_Y;
        // Restores scale 1 here because the phase block, todeskappe, sporennova, verwandlung and
        // tod all rescale the hat.
        hut.xScale = hut.yScale = hut.zScale = 1.0F;
        kragen.xRot = 0F;
        kragen.zRot = 0F;
        sporensack.xRot = 0F;
        sporensack.xScale = sporensack.yScale = sporensack.zScale = 1.0F;

        // Beine schwingen gegenphasig mit der Laufanimation.
        beinRechts.xRot = Mth.cos(walkPos * 0.4F) * 0.8F * walkSpeed;
        // Adding PI flips the cosine's sign, so the legs move opposite each other. With walkSpeed
        // 1 and walkPos 0, the right leg is at 0.8 and the left at -0.8, and at walkSpeed 0 both
        // are 0.
        beinLinks.xRot = Mth.cos(walkPos * 0.4F + Mth.PI) * 0.8F * walkSpeed;

        // Idle-Atmung: langsames Schweben der Arme und der Ranke.
        float atmen = Mth.cos(alter * 0.05F) * 0.08F;
        // Each upper arm uses the phase of the leg on the other side, so arms and legs cross while
        // walking, with an amplitude of 0.35 times walkSpeed.
        armObenRechts.xRot = Mth.cos(walkPos * 0.4F + Mth.PI) * 0.35F * walkSpeed;
        armObenLinks.xRot = Mth.cos(walkPos * 0.4F) * 0.35F * walkSpeed;
        // atmen stays within ±0.08 rad and repeats about every 126 ticks (2π/0.05). It is mirrored
        // onto the two arms, so both open and close together.
        armObenRechts.zRot = 0.18F + atmen;
        armObenLinks.zRot = -0.18F - atmen;
        armObenRechts.yRot = 0F;
        armObenLinks.yRot = 0F;
        // Lower arms sway by up to ±0.22 rad in z about a rest spread of 0.45, repeating about
        // every 79 ticks. Their x tilt uses half that amount, in opposite directions.
        float dangling = Mth.cos(alter * 0.08F) * 0.22F;
        armUntenRechts.xRot = dangling * 0.5F;
        armUntenLinks.xRot = -dangling * 0.5F;
        armUntenRechts.zRot = 0.45F + dangling;
        armUntenLinks.zRot = -0.45F - dangling;
        armUntenRechts.yRot = 0F;
        armUntenLinks.yRot = 0F;
        // The vine pitches about -0.2 ±0.1 and yaws ±0.28. The two slightly different rates keep
        // the pattern from repeating every cycle.
        ranke.xRot = -0.2F + Mth.cos(alter * 0.06F) * 0.1F;
        ranke.yRot = Mth.cos(alter * 0.045F) * 0.28F;

        // Ab Phase 4 breitere Arme, größerer Hut und leichtes Zurücklehnen.
        if (state.phase >= 4) {
            // These values add onto the rest pose. A pose method that later assigns the same
            // property directly, such as sporenstoss for the upper-arm zRot, drops the widening
            // during that animation.
            armObenRechts.zRot += 0.3F;
            armObenLinks.zRot -= 0.3F;
            hut.xScale = 1.15F;
            hut.zScale = 1.15F;
            koerper.xRot -= 0.06F;
        }

        // With no progress left, the rest pose set above is the final pose for this frame.
        if (state.animationFortschritt <= 0F) return;
        // Fortschritt der laufenden Animation von 0 bis 1.
        float p = 1F - state.animationFortschritt;
        // animationFortschritt counts down, and p turns it into rising progress. For example, 0.75
        // left gives p=0.25. An unknown type falls to default and keeps the rest pose.
        switch (state.animationTyp) {
            case SporenkoeniginEntity.A_SPORENSTOSS -> sporenstoss(p);
            case SporenkoeniginEntity.A_RANKTENTAKEL -> ranktentakel(p);
            case SporenkoeniginEntity.A_PILZHAGEL -> pilzhagel(p);
            case SporenkoeniginEntity.A_GIFTNEBEL -> giftnebel(p, alter);
            case SporenkoeniginEntity.A_BRUT -> brut(p);
            case SporenkoeniginEntity.A_WURZELPEITSCHE -> wurzelpeitsche(p);
            case SporenkoeniginEntity.A_SUMPFSTAMPFER -> sumpfstampfer(p);
            case SporenkoeniginEntity.A_KLEBEFALLE -> klebefalle(p);
            case SporenkoeniginEntity.A_BLUETENEXPLOSION -> bluetenexplosion(p);
            case SporenkoeniginEntity.A_SPORENWIRBEL -> sporenwirbel(p);
            case SporenkoeniginEntity.A_TODESKAPPE -> todeskappe(p);
            case SporenkoeniginEntity.A_HEILSPOREN -> heilsporen(p, alter);
            case SporenkoeniginEntity.A_MYZELNETZ -> myzelnetz(p);
            case SporenkoeniginEntity.A_SCHLEUDERRANKE -> schleuderranke(p);
            case SporenkoeniginEntity.A_SPORENSCHAUER -> sporenschauer(p);
            case SporenkoeniginEntity.A_KOENIGINNENSCHREI -> koeniginnenschrei(p);
            case SporenkoeniginEntity.A_ERDBEBEN -> erdbeben(p, alter);
            case SporenkoeniginEntity.A_SPORENNOVA -> sporennova(p);
            case SporenkoeniginEntity.ANIM_VERWANDLUNG -> verwandlung(p, alter);
            case SporenkoeniginEntity.ANIM_TOD -> tod(p);
            default -> { }
        }
    }

    // Rampe: steigt im ersten Anteil auf 1, bleibt dort und fällt im letzten Anteil auf 0.
    private static float weich(float p, float hochAnteil, float runterAnteil) {
        // For p in 0..1, hochAnteil 0.25 and runterAnteil 0.25 give: 0.1 → 0.4, 0.5 → 1, 0.9 →
        // 0.4, and 0 and 1 → 0. Both shares must be above zero to avoid dividing by zero, and if
        // the shares overlap the rising branch is checked first.
        if (p < hochAnteil) {
            return p / hochAnteil;
        }
        if (p > 1F - runterAnteil) {
            return (1F - p) / runterAnteil;
        }
        return 1F;
    }

    // Holt bis -stark aus, schlägt bis cut durch und schwingt zurück auf 0.
    private static float ausholenUndSchlagen(float p, float ausholen, float stark, float cut) {
        // Wind-up is linear from 0 down to -stark over the first ausholen share, so ausholen must
        // lie strictly between 0 and 1.
        if (p < ausholen) {
            return -stark * (p / ausholen);
        }
        float f = (p - ausholen) / (1F - ausholen);
        // f runs 0..1 after the wind-up. In its first half the value climbs linearly from -stark
        // to cut, and in its second half it falls from cut to 0. With pilzhagel's (0.5, 1.4, 2.6):
        // p 0.5 → -1.4, p 0.75 → 2.6, p 1 → 0.
        return -stark + (stark + cut) * Math.min(1F, f * 2F) - cut * Math.max(0F, f * 2F - 1F);
    }

    /** Vorbeugen mit aufgeblähtem Sporensack, der ab 45 % zurückgeht; Arme nach vorn gestreckt. */
    private void sporenstoss(float p) {
        float h = weich(p, 0.25F, 0.25F);
        // raus is a step, not a ramp. Up to p=0.45 the sac is scaled by 1+0.35h, for example 1.35
        // at p=0.4, and from 0.45 on it uses scale 1.
        float raus = p < 0.45F ? 0F : 1F;
        koerper.xRot = 0.30F * h;
        kopf.xRot += 0.25F * h;
        sporensack.xScale = 1F + 0.35F * (1F - raus) * h;
        sporensack.yScale = sporensack.xScale;
        sporensack.zScale = sporensack.xScale;
        armObenRechts.xRot = -1.10F * h;
        armObenLinks.xRot = -1.10F * h;
        armObenRechts.zRot = 0.90F * h;
        armObenLinks.zRot = -0.90F * h;
    }

    /** Vorbeugen, die unteren Arme strecken sich nach vorn. */
    private void ranktentakel(float p) {
        float h = weich(p, 0.15F, 0.30F);
        koerper.xRot = 0.45F * h;
        armUntenRechts.xRot = 1.50F * h;
        armUntenLinks.xRot = 1.50F * h;
        armUntenRechts.zRot = 0.15F;
        armUntenLinks.zRot = -0.15F;
        armObenRechts.xRot = -0.50F * h;
        armObenLinks.xRot = -0.50F * h;
        kopf.xRot += 0.30F * h;
    }

    /** Beide oberen Arme holen aus und schlagen gemeinsam durch. */
    private void pilzhagel(float p) {
        // Both arms follow the same curve, which bottoms at -1.4 when p=0.5, peaks at 2.6 when
        // p=0.75, and is 0 again when p=1.
        float v = ausholenUndSchlagen(p, 0.5F, 1.40F, 2.60F);
        armObenRechts.xRot = v;
        armObenLinks.xRot = v;
        armObenRechts.zRot = 0.35F;
        armObenLinks.zRot = -0.35F;
        // The body leans back only while v is negative, during the wind-up, by up to 0.14 at
        // v=-1.4. During the strike this gives 0.
        koerper.xRot = -Math.max(0F, -v) * 0.10F;
    }

    /** Arme weit gespreizt, Kragen zurückgeklappt, Sporensack verbreitert. */
    private void giftnebel(float p, float alter) {
        float h = weich(p, 0.20F, 0.25F);
        // rolle is driven by the age ticks, not by p, so the arm wobble keeps its speed whatever
        // the animation's length.
        float rolle = Mth.sin(alter * 1.4F) * 0.05F * h;
        kragen.xRot = -0.50F * h;
        armObenRechts.zRot = 1.35F * h + rolle;
        armObenLinks.zRot = -1.35F * h - rolle;
        armUntenRechts.zRot = 1.00F * h;
        armUntenLinks.zRot = -1.00F * h;
        koerper.xRot = -0.18F * h;
        sporensack.xScale = 1F + 0.25F * h;
        sporensack.zScale = sporensack.xScale;
    }

    /** Tiefes Vorbeugen, untere Arme nach hinten, Sporensack gekippt. */
    private void brut(float p) {
        float h = weich(p, 0.25F, 0.30F);
        koerper.xRot = 0.85F * h;
        // Subtracts from the look pitch so the head lifts against the body's 0.85 forward bend.
        kopf.xRot -= 0.50F * h;
        armUntenRechts.xRot = -1.00F * h;
        armUntenLinks.xRot = -1.00F * h;
        armObenRechts.xRot = 0.60F * h;
        armObenLinks.xRot = 0.60F * h;
        sporensack.xRot = -0.40F * h;
    }

    /** Rechter Oberarm peitscht ab 45 % quer herüber, der Körper dreht mit. */
    private void wurzelpeitsche(float p) {
        float h = weich(p, 0.15F, 0.30F);
        // Before p=0.45 the arm only opens to 1.8h. After that it subtracts 3.2h times the share
        // of the remaining span. At p=0.7, h=1 and the share is 0.45, which gives about 0.35, and
        // the value crosses below zero later in the strike.
        armObenRechts.zRot = 1.8F * h - (p < 0.45F ? 0F : 3.2F * h * Math.max(0F, (p - 0.45F) / 0.55F));
        armObenRechts.xRot = -0.40F * h;
        // The body yaws first to -0.45h and then turns back by up to 0.9h, reaching about -0.04 at
        // p=0.7.
        koerper.yRot = -0.45F * h + (p < 0.45F ? 0F : 0.90F * h * Math.max(0F, (p - 0.45F) / 0.55F));
        // Must follow the body yaw above. The head is a child of the body, so taking off 60% of
        // the body's yaw keeps the head turned partly toward its look direction.
        kopf.yRot -= koerper.yRot * 0.6F;
        armObenLinks.zRot = -0.90F * h;
    }

    /** Erste Hälfte: Körper sinkt ein, Arme gehen hoch; zweite Hälfte: Stampfschlag nach vorn. */
    private void sumpfstampfer(float p) {
        if (p < 0.5F) {
            // In the first half, pr rises linearly to 1, lowering the body by 3 units, since
            // larger y is lower in model space, and lifting both arms to -1.6.
            float pr = p / 0.5F;
            koerper.y = KOERPER_Y + 3.0F * pr;
            koerper.xRot = 0.25F * pr;
            armObenRechts.xRot = -1.60F * pr;
            armObenLinks.xRot = -1.60F * pr;
            return;
        }
        // The second half remaps p to 0..1 before easing, so g rises within 10% of the whole
        // animation and fades over the last 25%.
        float g = weich((p - 0.5F) / 0.5F, 0.20F, 0.50F);
        koerper.y = KOERPER_Y - 1.5F * g;
        koerper.xRot = 0.40F * g;
        armObenRechts.xRot = 1.40F * g;
        armObenLinks.xRot = 1.40F * g;
        armUntenRechts.xRot = 1.20F * g;
        armUntenLinks.xRot = 1.20F * g;
    }

    /** Untere Arme nach vorn, sie pendeln gegenläufig zur Seite. */
    private void klebefalle(float p) {
        float h = weich(p, 0.20F, 0.30F);
        // One full sine cycle across the whole animation, scaled by h. The two lower arms yaw by
        // opposite amounts.
        float hack = Mth.sin(p * Mth.PI * 2F) * h;
        armUntenRechts.xRot = 1.30F * h;
        armUntenLinks.xRot = 1.30F * h;
        armUntenRechts.yRot = hack * 0.9F;
        armUntenLinks.yRot = -hack * 0.9F;
        koerper.xRot = 0.35F * h;
        armObenRechts.zRot = 0.80F * h;
        armObenLinks.zRot = -0.80F * h;
    }

    /** Arme breit nach oben geöffnet, der linke folgt verzögert; Kopf und Hut zurückgelegt. */
    private void bluetenexplosion(float p) {
        float h = weich(p, 0.20F, 0.25F);
        armObenRechts.xRot = -1.50F * h;
        // The left arm's lift is also multiplied by min(1, 2p). At p=0.1, h=0.5 gives the right
        // arm -0.75 but the left only -0.15, and from p=0.5 on they match.
        armObenLinks.xRot = -1.50F * h * Math.min(1F, p * 2F);
        armObenRechts.zRot = 0.40F + 0.9F * h;
        armObenLinks.zRot = -0.40F - 0.9F * h;
        kopf.xRot -= 0.4F * h;
        hut.xRot = -0.15F * h;
    }

    /** Körperdrehung mit ausgestreckten Armen, der Hut wackelt. */
    private void sporenwirbel(float p) {
        float h = weich(p, 0.20F, 0.30F);
        // The yaw grows with both p and h. At p=0.7 it reaches 2.1π, about 6.6 rad or more than
        // one turn, and h brings it back to 0 at the end.
        koerper.yRot = p * Mth.PI * 3F * h;
        kopf.yRot -= koerper.yRot * 0.4F;
        armObenRechts.zRot = 1.5F * h;
        armObenLinks.zRot = -1.5F * h;
        armUntenRechts.zRot = 1.20F * h;
        armUntenLinks.zRot = -1.20F * h;
        // sin(4πp) gives two wobble cycles over the animation, faded in and out by h.
        hut.zRot = Mth.sin(p * Mth.PI * 4F) * 0.12F * h;
    }

    /** Bis 60 %: zurücklehnen, Hut hebt sich und wächst; danach Schlag nach vorn. */
    private void todeskappe(float p) {
        if (p < 0.60F) {
            float d = p / 0.60F;
            koerper.xRot = -0.45F * d;
            // Lower hut.y lifts the hat. At p=0.6 it sits 4 units above rest, scaled to 1.25 wide.
            hut.y = HUT_Y - 4F * d;
            hut.xScale = 1F + 0.25F * d;
            hut.zScale = hut.xScale;
            armObenRechts.xRot = -2.20F * d;
            armObenLinks.xRot = -2.20F * d;
            return;
        }
        float e = weich((p - 0.60F) / 0.40F, 0.15F, 0.50F);
        koerper.xRot = 0.70F * e;
        hut.y = HUT_Y;
        // Here the hat shrinks linearly with p, not with e, from 1.25 at p=0.6 back to 1.0 at p=1.
        hut.xScale = 1.25F - 0.25F * (p - 0.60F) / 0.40F;
        hut.zScale = hut.xScale;
        armObenRechts.xRot = 1.60F * e;
        armObenLinks.xRot = 1.60F * e;
        kopf.xRot += 0.50F * e;
    }

    /** Arme erhoben, Kopf zurückgelegt, Sporensack pulsiert. */
    private void heilsporen(float p, float alter) {
        float h = weich(p, 0.20F, 0.20F);
        // The pulse follows the age ticks and is scaled by h, so the sac stays at scale 1 at both
        // ends of the animation.
        float puls = 1F + Mth.sin(alter * 0.5F) * 0.12F * h;
        armObenRechts.xRot = -1.90F * h;
        armObenLinks.xRot = -1.90F * h;
        armObenRechts.zRot = -0.50F * h;
        armObenLinks.zRot = 0.50F * h;
        armUntenRechts.xRot = -1.40F * h;
        armUntenLinks.xRot = -1.40F * h;
        koerper.xRot = -0.25F * h;
        kopf.xRot -= 0.70F * h;
        sporensack.xScale = puls;
        sporensack.yScale = puls;
        sporensack.zScale = puls;
    }

    /** Tiefes Vorbeugen mit gespreizten Armen, der Körper sinkt ein. */
    private void myzelnetz(float p) {
        float h = weich(p, 0.25F, 0.25F);
        // The forward bend reaches 1.0 rad, and the body drops 2 units at the same time.
        koerper.xRot = 1.0F * h;
        koerper.y = KOERPER_Y + 2.0F * h;
        armObenRechts.xRot = -0.90F * h;
        armObenLinks.xRot = -0.90F * h;
        armObenRechts.zRot = 0.60F + 0.70F * h;
        armObenLinks.zRot = -0.60F - 0.70F * h;
        armUntenRechts.xRot = -0.60F * h;
        armUntenLinks.xRot = -0.60F * h;
        kopf.xRot -= 0.80F * h;
    }

    /** Beide unteren Arme holen aus und schleudern nach vorn. */
    private void schleuderranke(float p) {
        // With (0.55, 0.6, 2.4), the lower arms pull back to -0.6 at p=0.55 and fling to 2.4 at
        // about p=0.775.
        float v = ausholenUndSchlagen(p, 0.55F, 0.60F, 2.40F);
        armUntenRechts.xRot = v;
        armUntenLinks.xRot = v;
        armUntenRechts.zRot = 0.20F;
        armUntenLinks.zRot = -0.20F;
        // The body leans forward only during the wind-up, by up to 0.072. The upper arms move
        // opposite to the lower ones at 30% strength.
        koerper.xRot = Math.max(0F, -v) * 0.12F;
        armObenRechts.xRot = -v * 0.30F;
        armObenLinks.xRot = -v * 0.30F;
    }

    /** Zurückgelehnt mit erhobenen Armen, der Hut wackelt schnell. */
    private void sporenschauer(float p) {
        float h = weich(p, 0.20F, 0.25F);
        koerper.xRot = -0.40F * h;
        kopf.xRot -= 0.90F * h;
        hut.xRot = -0.35F * h;
        // sin(8πp) gives four quick hat wobbles over the animation.
        hut.zRot = Mth.sin(p * Mth.PI * 8F) * 0.16F * h;
        armObenRechts.xRot = -2.40F * h;
        armObenLinks.xRot = -2.40F * h;
        armObenRechts.zRot = 0.70F * h;
        armObenLinks.zRot = -0.70F * h;
    }

    /** Kopf und Kragen zurückgeworfen, Körper und Arme zittern. */
    private void koeniginnenschrei(float p) {
        float h = weich(p, 0.15F, 0.35F);
        // 26π·p gives 13 shake cycles over the animation, added to the body tilt and both
        // upper-arm spreads.
        float zittern = Mth.sin(p * Mth.PI * 26F) * 0.09F * h;
        // Assigned rather than added, so the head ignores the look pitch while this animation
        // plays.
        kopf.xRot = -1.15F * h;
        kragen.xRot = -0.70F * h;
        hut.xRot = -0.30F * h;
        koerper.xRot = -0.30F * h + zittern;
        armObenRechts.xRot = -1.20F * h;
        armObenLinks.xRot = -1.20F * h;
        armObenRechts.zRot = 1.40F * h + zittern;
        armObenLinks.zRot = -1.40F * h - zittern;
        armUntenRechts.zRot = 1.10F * h;
        armUntenLinks.zRot = -1.10F * h;
    }

    /** Körper sinkt ein, die unteren Arme schlagen abwechselnd auf den Boden. */
    private void erdbeben(float p, float alter) {
        float h = weich(p, 0.20F, 0.20F);
        // welle follows the age ticks, about one cycle every 5.7 ticks. Its sign flips between the
        // two lower arms, so they hit the ground in turn.
        float welle = Mth.sin(alter * 1.1F);
        koerper.y = KOERPER_Y + 1.2F * h;
        koerper.xRot = 0.30F * h;
        armUntenRechts.xRot = (1.00F + welle * 0.6F) * h;
        armUntenLinks.xRot = (1.00F - welle * 0.6F) * h;
        armObenRechts.zRot = 0.9F * h;
        armObenLinks.zRot = -0.9F * h;
        // Overwrites the walk swing, so the legs hold a fixed stance during this animation.
        beinRechts.xRot = 0.15F * h;
        beinLinks.xRot = -0.15F * h;
    }

    /** Erste Hälfte: zusammenziehen, Hut schrumpft; zweite Hälfte: Arme und Hut weit öffnen. */
    private void sporennova(float p) {
        if (p < 0.50F) {
            // In the first half, d rises linearly to 1. The body bends and sinks 3.5 units, and
            // the arms fold inward with zRot signs opposite to their rest spread.
            float d = p / 0.50F;
            koerper.xRot = 0.70F * d;
            koerper.y = KOERPER_Y + 3.5F * d;
            armObenRechts.xRot = -2.60F * d;
            armObenLinks.xRot = -2.60F * d;
            armObenRechts.zRot = -0.70F * d;
            armObenLinks.zRot = 0.70F * d;
            armUntenRechts.zRot = -0.50F * d;
            armUntenLinks.zRot = 0.50F * d;
            // The hat narrows to 0.75 at the end of the first half, and in the second half it
            // widens to 1.45.
            hut.xScale = 1F - 0.25F * d;
            hut.zScale = hut.xScale;
            kopf.xRot += 0.6F * d;
            return;
        }
        // The second half remaps p to 0..1 before easing, so s peaks quickly and fades over the
        // last 20% of the whole animation.
        float s = weich((p - 0.50F) / 0.50F, 0.10F, 0.40F);
        koerper.xRot = -0.55F * s;
        koerper.y = KOERPER_Y - 2.0F * s;
        armObenRechts.xRot = -0.40F * s;
        armObenLinks.xRot = -0.40F * s;
        armObenRechts.zRot = 1.70F * s;
        armObenLinks.zRot = -1.70F * s;
        armUntenRechts.zRot = 1.40F * s;
        armUntenLinks.zRot = -1.40F * s;
        kragen.xRot = -0.60F * s;
        hut.xScale = 1F + 0.45F * s;
        hut.zScale = hut.xScale;
        kopf.xRot -= 0.90F * s;
    }

    // Verwandlung: Aufbäumen mit zitterndem Körper, wachsendem Hut und Sporensack.
    private void verwandlung(float p, float alter) {
        float h = weich(p, 0.15F, 0.25F);
        // The shake follows the age ticks. The hat's roll uses 1.6 times the body's shake.
        float zittern = Mth.sin(alter * 2.2F) * 0.14F * h;
        koerper.xRot = -0.60F * h + zittern;
        koerper.y = KOERPER_Y - 2.5F * h;
        // Assigned directly, so the look pitch is replaced while the transformation plays.
        kopf.xRot = -1.20F * h;
        kragen.xRot = -0.90F * h;
        hut.xScale = 1F + 0.60F * h;
        hut.zScale = hut.xScale;
        hut.yScale = 1F + 0.25F * h;
        hut.zRot = zittern * 1.6F;
        armObenRechts.xRot = -2.40F * h;
        armObenLinks.xRot = -2.40F * h;
        armObenRechts.zRot = 1.10F * h + zittern;
        armObenLinks.zRot = -1.10F * h - zittern;
        armUntenRechts.zRot = 1.30F * h;
        armUntenLinks.zRot = -1.30F * h;
        sporensack.xScale = 1F + 0.50F * h;
        sporensack.yScale = sporensack.xScale;
        sporensack.zScale = sporensack.xScale;
    }

    // Tod: Zusammensacken nach vorn, Hut und Sporensack schrumpfen.
    private void tod(float t) {
        // Unlike the attack poses, the death pose has no easing. Each value grows linearly with t
        // and is strongest just before progress runs out.
        koerper.xRot = 0.90F * t;
        koerper.y = KOERPER_Y + 5.0F * t;
        kopf.xRot = 0.70F * t;
        hut.xRot = 0.60F * t;
        hut.zRot = 0.35F * t;
        hut.y = HUT_Y + 2.5F * t;
        hut.xScale = 1F - 0.30F * t;
        hut.zScale = hut.xScale;
        kragen.xRot = 0.40F * t;
        armObenRechts.xRot = 0.40F * t;
        armObenLinks.xRot = 0.40F * t;
        armObenRechts.zRot = 1.10F * t;
        armObenLinks.zRot = -1.10F * t;
        armUntenRechts.zRot = 1.30F * t;
        armUntenLinks.zRot = -1.30F * t;
        // Overwrites the walk swing, so both legs angle the same way as the body slumps forward.
        beinRechts.xRot = -0.5F * t;
        beinLinks.xRot = -0.5F * t;
        sporensack.xScale = 1F - 0.35F * t;
        sporensack.yScale = sporensack.xScale;
        sporensack.zScale = sporensack.xScale;
        ranke.xRot = 0.50F * t;
    }
}
