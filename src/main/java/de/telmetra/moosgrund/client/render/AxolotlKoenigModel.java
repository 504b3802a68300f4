package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.AxolotlKoenigRenderState;
import de.telmetra.moosgrund.entity.AxolotlKoenigEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Modell des Axolotl-Königs, mit Krone und Umhang.
 *
 * Die Posenlogik ({@link #setupAnim}) steuert Schwanz, Armgewedel,
 * Kiemen sowie die Boss-Animationen nach {@code animationTyp}.
 */
public class AxolotlKoenigModel extends EntityModel<AxolotlKoenigRenderState> {

	private static final String KOERPER = "body";

	private static final String KOPF = "head";
	private static final String KRONE = "crown";

	private static final String UMHANG = "cloak";
	private static final String SCHWANZ = "tail";
	private static final String KIEME_LINKS = "gill_left";
	private static final String KIEME_RECHTS = "gill_right";
	private static final String LINKER_ARM = "left_arm";
	private static final String RECHTER_ARM = "right_arm";
	private static final String LINKES_BEIN = "left_leg";
	private static final String RECHTES_BEIN = "right_leg";

	/** Die Krone ist ein aufgesetzter Hut über dem Kopfmodell. */
	private static final float KRONE_Y = -16.0F;

	private final ModelPart koerper;
	private final ModelPart kopf;
	private final ModelPart krone;
	private final ModelPart umhang;
	private final ModelPart schwanz;
	private final ModelPart kiemeLinks;
	private final ModelPart kiemeRechts;
	private final ModelPart linkerArm;
	private final ModelPart rechterArm;
	private final ModelPart linkesBein;
	private final ModelPart rechtesBein;

	public AxolotlKoenigModel(ModelPart root) {
		super(root);
		this.koerper = root.getChild(KOERPER);
		// Head, crown, gills, cloak, tail and arms hang under the body, so every body rotation
		// carries them along. The legs hang under root and stay upright when the body tilts.
		this.kopf = this.koerper.getChild(KOPF);
		this.krone = this.kopf.getChild(KRONE);
		this.kiemeLinks = this.kopf.getChild(KIEME_LINKS);
		this.kiemeRechts = this.kopf.getChild(KIEME_RECHTS);
		this.umhang = this.koerper.getChild(UMHANG);
		this.schwanz = this.koerper.getChild(SCHWANZ);
		this.linkerArm = this.koerper.getChild(LINKER_ARM);
		this.rechterArm = this.koerper.getChild(RECHTER_ARM);
		this.linkesBein = root.getChild(LINKES_BEIN);
		this.rechtesBein = root.getChild(RECHTES_BEIN);
	}

	public static LayerDefinition layerDefinition() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		// --- Körper (soll Y = 6, ab da über den Beinen) ---
		// texOffs(0,36) = unter dem Kopfbereich im 128x160-Atlas.
		PartDefinition koerper = root.addOrReplaceChild(KOERPER,
				CubeListBuilder.create()
						.texOffs(0, 36).addBox(-10.0F, -26.0F, -6.0F, 20.0F, 26.0F, 12.0F),
				PartPose.offset(0.0F, 6.0F, 0.0F));

		// --- Kopf (groß, box-style, sitzt bei Y=-26 auf dem Körper) ---
		PartDefinition kopf = koerper.addOrReplaceChild(KOPF,
				CubeListBuilder.create()
						.texOffs(0, 0).addBox(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F),
				PartPose.offset(0.0F, -26.0F, 0.0F));

		// Krone: klein, sitzt oben auf dem Kopf — nicht breiter als der Kopf.
		kopf.addOrReplaceChild(KRONE,
				CubeListBuilder.create().texOffs(64, 0).addBox(-6.0F, -5.0F, -6.0F, 12.0F, 5.0F, 12.0F),
				PartPose.offset(0.0F, KRONE_Y, 0.0F));

		// --- Kiemen ---
		// Kiemen sitzen seitlich am Kopf (bei Y=-10, am mittleren Bereich).
		float kiemeY = -10.0F;

		// The left gill box runs from x 0 to 8 and the right one from -8 to 0. With pivots at the
		// head sides (x ±8), both stick out away from the head.
		CubeListBuilder kiemeWuerfel = CubeListBuilder.create()
				.texOffs(48, 108).addBox(0.0F, -1.5F, -1.0F, 8.0F, 3.0F, 2.0F);
		CubeListBuilder kiemeWuerfelRechts = CubeListBuilder.create()
				.texOffs(48, 108).addBox(-8.0F, -1.5F, -1.0F, 8.0F, 3.0F, 2.0F);

		kopf.addOrReplaceChild(KIEME_LINKS, kiemeWuerfel, PartPose.offset(8.0F, kiemeY, 0.0F));
		kopf.addOrReplaceChild(KIEME_RECHTS, kiemeWuerfelRechts, PartPose.offset(-8.0F, kiemeY, 0.0F));

		// --- Umhang ---
		// Breiter Umhang hinter dem Koenig, als statisches Teil.
		koerper.addOrReplaceChild(UMHANG,
				CubeListBuilder.create().texOffs(64, 36).addBox(-11.0F, -30.0F, 0.0F, 22.0F, 30.0F, 2.0F),
				PartPose.offset(0.0F, 0.0F, 7.0F));

		// --- Arme ---
		koerper.addOrReplaceChild(RECHTER_ARM,
				CubeListBuilder.create()
						.texOffs(0, 78).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 22.0F, 6.0F),
				PartPose.offset(-12.0F, -24.0F, 0.0F));

		koerper.addOrReplaceChild(LINKER_ARM,
				CubeListBuilder.create()
						.texOffs(28, 78).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 22.0F, 6.0F),
				PartPose.offset(12.0F, -24.0F, 0.0F));

		// --- Schwanz (massiv) ---
		koerper.addOrReplaceChild(SCHWANZ,
				CubeListBuilder.create()
						.texOffs(0, 108).addBox(-3.0F, -3.0F, 0.0F, 6.0F, 6.0F, 16.0F),
				PartPose.offset(0.0F, -4.0F, 6.0F));

		// --- Beine (breiter Stand) ---
		// Beine ragen unterhalb des Koerper-Bodens (Y=6) nach unten.
		root.addOrReplaceChild(RECHTES_BEIN,
				CubeListBuilder.create()
						.texOffs(56, 78).addBox(-3.5F, 0.0F, -3.5F, 7.0F, 18.0F, 7.0F),
				PartPose.offset(-6.0F, 6.0F, 0.0F));

		root.addOrReplaceChild(LINKES_BEIN,
				CubeListBuilder.create()
						.texOffs(88, 78).addBox(-3.5F, 0.0F, -3.5F, 7.0F, 18.0F, 7.0F),
				PartPose.offset(6.0F, 6.0F, 0.0F));

		// The 128x160 size must match the texture file, otherwise every texOffs above samples the
		// wrong pixels.
		return LayerDefinition.create(mesh, 128, 160);
	}

	@Override
	public void setupAnim(AxolotlKoenigRenderState state) {
		super.setupAnim(state);
		float laufen = state.walkAnimationPos;
		float laufSchnelligkeit = state.walkAnimationSpeed;

		// Grundpose zuruecksetzen — sonst akkumulieren die Animationen ueber Frames.
		this.koerper.xRot = 0.0F;
		this.koerper.yRot = 0.0F;
		this.koerper.zRot = 0.0F;
		// Look angles arrive in degrees. Several boss animations add to them with +=, so the look
		// direction stays underneath the pose.
		this.kopf.xRot = state.xRot * Mth.DEG_TO_RAD;
		this.kopf.yRot = state.yRot * Mth.DEG_TO_RAD;
		this.kopf.zRot = 0.0F;
		this.krone.xRot = 0.0F;
		this.krone.yRot = 0.0F;
		this.krone.zRot = 0.0F;
		// tod() shifts crown.y, so without this reset the crown would keep its last offset after
		// the animation.
		this.krone.y = KRONE_Y;
		// Only boss animations write the cloak rotations, so they must be reset here.
		this.umhang.xRot = 0.0F;
		this.umhang.zRot = 0.0F;

		// Lauf-Animation: Beine (weit ausholend) + Arme (koordiniert, gemaeßigter)
		this.rechtesBein.xRot = Mth.cos(laufen * 0.4F) * 0.85F * laufSchnelligkeit;
		// Adding PI negates the cosine, so the legs swing in opposite phase. Scaling by walk speed
		// stops the swing when standing still.
		this.linkesBein.xRot = Mth.cos(laufen * 0.4F + Mth.PI) * 0.85F * laufSchnelligkeit;

		// Arme bewegen sich koordiniert (gegenphasig zu Beinen)
		this.rechterArm.xRot = Mth.cos(laufen * 0.4F + Mth.PI) * 0.45F * laufSchnelligkeit;
		this.linkerArm.xRot = Mth.cos(laufen * 0.4F) * 0.45F * laufSchnelligkeit;

		// --- Schwanz-Pendel ---
		// Leichtes Hin-und-Her-Pendeln per yRot, dazu leichtes Heben und Senken.
		float schwanzPendel = Mth.cos(state.ageInTicks * 0.09F) * 0.30F;
		// At 0.09 per tick, one swing cycle takes about 70 ticks (2π/0.09), with ±0.30 rad.
		this.schwanz.yRot = schwanzPendel;
		// The tilt stays between -0.23 and -0.07 rad.
		this.schwanz.xRot = -0.15F + Mth.cos(state.ageInTicks * 0.05F) * 0.08F;

		// --- Kiemen ---
		// Die Kiemen schwingen gegenläufig seitlich.
		float kiemenAuslage = Mth.cos(state.ageInTicks * 0.11F) * 0.28F;
		this.kiemeLinks.zRot = kiemenAuslage;
		// Opposite signs mirror the swing, since both gills turn about the same z axis.
		this.kiemeRechts.zRot = -kiemenAuslage;

		// --- Idle-Gewedel ---
		// Die Arme pendeln sanft; Boss-Animationen überschreiben das.
		float armPendel = Mth.cos(state.ageInTicks * 0.045F) * 0.06F;
		// The arm values mirror each other: 0.12 rad base with ±0.06 sway.
		this.rechterArm.zRot = 0.12F + armPendel;
		this.linkerArm.zRot = -0.12F - armPendel;

		// Ab Phase 4: veränderte Grundhaltung von Armen und Körper
		if (state.phase >= 4) {
			this.rechterArm.zRot -= 0.22F;
			this.linkerArm.zRot += 0.22F;
			this.koerper.xRot -= 0.08F;
		}

		// --- Boss-Animation (animationFortschritt 1 → 0) ---
		if (state.animationFortschritt <= 0.0F) {
			return;
		}
		float p = 1.0F - state.animationFortschritt; // 0 = Beginn, 1 = Ende

		// Type codes 100–108 come from the entity. Any other value shows only the idle pose.
		switch (state.animationTyp) {
			case AxolotlKoenigEntity.EVENT_SCHWANZ -> schwanzschlag(p);
			case AxolotlKoenigEntity.EVENT_STRAHL -> wasserstrahl(p);
			case AxolotlKoenigEntity.EVENT_SPRUNG -> sprung(p);
			case AxolotlKoenigEntity.EVENT_RUFEN -> rufen(p);
			case AxolotlKoenigEntity.EVENT_BLUBBER -> blubber(p);
			case AxolotlKoenigEntity.EVENT_BEFEHL -> befehl(p);
			case AxolotlKoenigEntity.EVENT_MEGASTAMPFER -> megastampfer(p);
			case AxolotlKoenigEntity.EVENT_VERWANDLUNG -> verwandlung(p);
			case AxolotlKoenigEntity.EVENT_TOD -> tod(p);
			default -> {
			}
		}
	}

	/** Einschwing-/Ausschwingfaktor für weiche Posen-Übergänge. */
	private static float weich(float p, float anlauf, float auslauf) {
		// Linear ramp: 0 at p=0, then 1 from p=anlauf until 1-auslauf, and back to 0 at p=1.
		// Example with 0.2/0.3: p=0.1 gives 0.5, p=0.85 gives 0.5. Both must be above 0. If their
		// sum exceeds 1, the ramps overlap and the rising one wins.
		if (p < anlauf) {
			return p / anlauf;
		}
		if (p > 1.0F - auslauf) {
			return (1.0F - p) / auslauf;
		}
		return 1.0F;
	}

	/** Schwanzschlag: heftiges Peitschen mit Körperdrehung. */
	private void schwanzschlag(float p) {
		float s = weich(p, 0.2F, 0.3F);
		// One full sine period spans the animation, so the tail whips one way, then back.
		this.schwanz.yRot = Mth.sin(p * Mth.PI * 2.0F) * 1.6F * s;
		this.koerper.yRot = Mth.sin(p * Mth.PI * 2.0F) * 0.5F * s;
		// The head is a child of the body, so it turns back by 60% of the body twist and stays
		// closer to the look direction.
		this.kopf.yRot -= this.koerper.yRot * 0.6F;
		this.rechterArm.zRot += 0.5F * s;
		this.linkerArm.zRot -= 0.5F * s;
	}

	/** Wasserstrahl: Körper neigen, Arme schwingen, Kiemen sträuben. */
	private void wasserstrahl(float p) {
		float s = weich(p, 0.25F, 0.25F);
		this.koerper.xRot = 0.45F * s;
		this.kopf.xRot += 0.25F * s;
		this.rechterArm.xRot = 1.5F * s;
		this.linkerArm.xRot = 1.5F * s;
		this.kiemeLinks.zRot += 0.6F * s;
		this.kiemeRechts.zRot -= 0.6F * s;
	}

	/** Sprung: erst ducken, dann abspringen. */
	private void sprung(float p) {
		if (p < 0.4F) {
			// Ducken/Anspannen
			float duck = p / 0.4F;
			this.rechtesBein.xRot = 0.8F * duck;
			this.linkesBein.xRot = 0.8F * duck;
			this.koerper.xRot = 0.3F * duck;
			this.rechterArm.xRot = -0.6F * duck;
			this.linkerArm.xRot = -0.6F * duck;
		} else {
			// Sprungphase: Arme hoch, Umhang bauscht
			float fall = weich((p - 0.4F) / 0.6F, 0.2F, 0.4F);
			this.rechtesBein.xRot = -0.5F * fall;
			this.linkesBein.xRot = -0.5F * fall;
			this.rechterArm.xRot = -2.0F * fall;
			this.linkerArm.xRot = -2.0F * fall;
			this.umhang.xRot = -0.5F * fall;
		}
	}

	/** Rufen: Arme in die Höhe, Kiemen stellen sich, Kopf in den Nacken. */
	private void rufen(float p) {
		float s = weich(p, 0.2F, 0.3F);
		this.kopf.xRot = -0.85F * s;
		this.koerper.xRot = -0.22F * s;
		this.rechterArm.xRot = -0.9F * s;
		this.linkerArm.xRot = -0.9F * s;
		this.rechterArm.zRot = 1.0F * s;
		this.linkerArm.zRot = -1.0F * s;
		this.kiemeLinks.zRot = 0.9F * s;
		this.kiemeRechts.zRot = -0.9F * s;
	}

	/** Blubberschuss: Arme vor, dann heftig ziehen. */
	private void blubber(float p) {
		float s = weich(p, 0.25F, 0.3F);
		// Arme nach vorn strecken
		this.rechterArm.xRot = -1.3F * s;
		this.linkerArm.xRot = -1.3F * s;
		// ab 60 % der Animation: Ziehen (Arme nach außen reissen)
		float ziehFortschritt = p < 0.6F ? 0.0F : (p - 0.6F) / 0.4F;
		this.rechterArm.zRot = (0.15F + 1.1F * ziehFortschritt) * s;
		this.linkerArm.zRot = (-0.15F - 1.1F * ziehFortschritt) * s;
		this.kopf.xRot += 0.3F * s;
	}

	/** Befehlsgebärde: Rechter Arm weit nach vorn (Zeigegeste). */
	private void befehl(float p) {
		float s = weich(p, 0.2F, 0.3F);
		this.rechterArm.xRot = -2.4F * s;
		this.rechterArm.zRot = 0.25F * s;
		this.koerper.yRot = -0.2F * s;
		this.kopf.yRot += 0.35F * s;
	}

	/** Megastampfer: Armschwung (Anheben), Stampf-Wucht, Rückstoß, Beine. */
	private void megastampfer(float p) {
		// 0–0,5: Arme hochreissen. 0,5–0,72: Stampf-Niederkunft. 0,72–1: Rückstoß-Nachzittern
		float armheben;
		// The three pieces join: -2.6 at p=0.5, 0.8 at p=0.72 and 0 at p=1, so the curve starts
		// and ends at 0 without weich.
		if (p < 0.5F) {
			armheben = -2.6F * (p / 0.5F);
		} else if (p < 0.72F) {
			armheben = -2.6F + 3.4F * ((p - 0.5F) / 0.22F);
		} else {
			armheben = 0.8F * (1.0F - (p - 0.72F) / 0.28F);
		}
		this.rechterArm.xRot = armheben;
		this.linkerArm.xRot = armheben;
		this.rechterArm.zRot = 0.05F;
		this.linkerArm.zRot = -0.05F;
		// Body and legs follow only the positive part of the swing, from about p=0.67 where the
		// arms pass zero.
		this.koerper.xRot = Math.max(0.0F, armheben) * 0.2F;
		this.rechtesBein.xRot = Math.max(0.0F, armheben) * 0.3F;
		this.linkesBein.xRot = Math.max(0.0F, armheben) * 0.3F;
	}

	/** Verwandlung: Körper sträuben, Umhang lüften, Zittern, starke Kiemenspreizung. */
	private void verwandlung(float p) {
		float s = weich(p, 0.15F, 0.25F);
		// p·22π covers eleven full shakes over the animation. Scaling by s fades them in and out
		// with the pose.
		float zittern = Mth.sin(p * Mth.PI * 22.0F) * 0.12F * s;
		this.koerper.xRot = -0.5F * s + zittern;
		this.kopf.xRot = -1.1F * s;
		this.rechterArm.xRot = -2.2F * s;
		this.linkerArm.xRot = -2.2F * s;
		this.rechterArm.zRot = 0.8F * s + zittern;
		this.linkerArm.zRot = -0.8F * s - zittern;
		this.kiemeLinks.zRot = 1.2F * s;
		this.kiemeRechts.zRot = -1.2F * s;
		this.umhang.xRot = -0.35F * s;
		this.krone.zRot = zittern * 1.5F;
	}

	/** Tod: langsames Umkippen, die Krone verrutscht. */
	private void tod(float p) {
		// With no easing, the pose grows linearly and is only fully reached at p=1.
		this.koerper.xRot = -1.3F * p;
		this.kopf.xRot = 0.6F * p;
		this.rechterArm.xRot = 0.5F * p;
		this.linkerArm.xRot = 0.5F * p;
		this.rechterArm.zRot = 0.9F * p;
		this.linkerArm.zRot = -0.9F * p;
		this.rechtesBein.xRot = -0.6F * p;
		this.linkesBein.xRot = -0.6F * p;
		this.schwanz.xRot = 0.7F * p;
		this.kiemeLinks.zRot = -0.8F * p;
		this.kiemeRechts.zRot = 0.8F * p;
		this.krone.zRot = 0.5F * p;
		// At p=1 the crown sits at y -17.5, 1.5 units off its seat. The reset in setupAnim
		// restores it every frame.
		this.krone.y = KRONE_Y - 1.5F * p;
	}
}
