/*
 * Builds and animates the servant's part tree. The body and legs hang off the root, the head and
 * arms hang off the body, and four gill branches hang off the head. layerDefinition lays out the
 * mesh on a 64×64 texture, and the constructor then looks each part up by the same names. Each
 * frame, setupAnim sets every rotation it uses from the render state: head look, opposed leg and
 * arm swing, gill wobble and, while bow progress is above zero, a bow that overrides the body,
 * head and arm poses.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.AxolotlDienerRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * 3D-Modell des Axolotl-Dieners. Änderungen an der Geometrie verschieben das
 * UV-Layout der Textur.
 */
public class AxolotlDienerModel extends EntityModel<AxolotlDienerRenderState> {

	/**
	 * Each name is used twice, once when layerDefinition adds a part and once when the constructor
	 * looks it up, so both uses must stay the same.
	 */
	private static final String KOERPER = "body";
	private static final String KOPF = "head";
	private static final String KIEME_LINKS_1 = "gill_left_1";
	private static final String KIEME_LINKS_2 = "gill_left_2";
	private static final String KIEME_RECHTS_1 = "gill_right_1";
	private static final String KIEME_RECHTS_2 = "gill_right_2";
	private static final String LINKER_ARM = "left_arm";
	private static final String RECHTER_ARM = "right_arm";
	private static final String LINKES_BEIN = "left_leg";
	private static final String RECHTES_BEIN = "right_leg";

	/** Ausschlag des Kiemenwippens. */
	private static final float KIEMEN_AUSSCHLAG = 0.22F;

	private final ModelPart koerper;
	private final ModelPart kopf;
	private final ModelPart kiemeLinks1;
	private final ModelPart kiemeLinks2;
	private final ModelPart kiemeRechts1;
	private final ModelPart kiemeRechts2;
	private final ModelPart linkerArm;
	private final ModelPart rechterArm;
	private final ModelPart linkesBein;
	private final ModelPart rechtesBein;

	/**
	 * The lookups follow the tree from layerDefinition. The head and arms are found under the
	 * body, so they tilt with it during a bow, while the legs are found under the root and stay
	 * upright.
	 */
	public AxolotlDienerModel(ModelPart root) {
		super(root);
		this.koerper = root.getChild(KOERPER);
		this.kopf = this.koerper.getChild(KOPF);
		this.kiemeLinks1 = this.kopf.getChild(KIEME_LINKS_1);
		this.kiemeLinks2 = this.kopf.getChild(KIEME_LINKS_2);
		this.kiemeRechts1 = this.kopf.getChild(KIEME_RECHTS_1);
		this.kiemeRechts2 = this.kopf.getChild(KIEME_RECHTS_2);
		this.linkerArm = this.koerper.getChild(LINKER_ARM);
		this.rechterArm = this.koerper.getChild(RECHTER_ARM);
		this.linkesBein = root.getChild(LINKES_BEIN);
		this.rechtesBein = root.getChild(RECHTES_BEIN);
	}

	public static LayerDefinition layerDefinition() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		// Pivotpunkt am Übergang Beine/Rumpf; der Rumpf reicht von y=4 bis y=16.
		PartDefinition koerper = root.addOrReplaceChild(KOERPER,
				CubeListBuilder.create().texOffs(32, 16).addBox(-4F, -12F, -2F, 8F, 12F, 4F),
				PartPose.offset(0F, 16F, 0F));

		// The pivot sits at the top face of the body box, which spans y -12 to 0 relative to the
		// body, and the head box rises 8 above it.
		PartDefinition kopf = koerper.addOrReplaceChild(KOPF,
				CubeListBuilder.create().texOffs(0, 0).addBox(-4F, -8F, -4F, 8F, 8F, 8F),
				PartPose.offset(0F, -12F, 0F));

		// Kiemen: je Seite zwei Zweige, in Höhe und Tiefe versetzt, damit sie sich
		// nicht überdecken.
		CubeListBuilder kiemeZweigLinks = CubeListBuilder.create().texOffs(0, 20)
				.addBox(0F, -1F, -0.5F, 5F, 2F, 1F);
		// This box spans x -5 to 0, so it grows outward on the negative side and mirrors the left
		// branch, which spans 0 to 5.
		CubeListBuilder kiemeZweigRechts = CubeListBuilder.create().texOffs(0, 20)
				.addBox(-5F, -1F, -0.5F, 5F, 2F, 1F);
		// The pivots sit on the head's side faces at x ±4. The second branch is 2.5 higher and 2
		// deeper than the first.
		kopf.addOrReplaceChild(KIEME_LINKS_1, kiemeZweigLinks, PartPose.offset(4F, -5F, -1F));
		kopf.addOrReplaceChild(KIEME_LINKS_2, kiemeZweigLinks, PartPose.offset(4F, -7.5F, 1F));
		kopf.addOrReplaceChild(KIEME_RECHTS_1, kiemeZweigRechts, PartPose.offset(-4F, -5F, -1F));
		kopf.addOrReplaceChild(KIEME_RECHTS_2, kiemeZweigRechts, PartPose.offset(-4F, -7.5F, 1F));

		// The arms hang 10 units down from a pivot 1 below the top of the body, at x ±5.
		koerper.addOrReplaceChild(RECHTER_ARM,
				CubeListBuilder.create().texOffs(0, 32).addBox(-1.5F, 0F, -1.5F, 3F, 10F, 3F),
				PartPose.offset(-5F, -11F, 0F));
		koerper.addOrReplaceChild(LINKER_ARM,
				CubeListBuilder.create().texOffs(16, 32).addBox(-1.5F, 0F, -1.5F, 3F, 10F, 3F),
				PartPose.offset(5F, -11F, 0F));

		// The legs pivot at y=16, where the body also pivots, and reach down to y=24.
		root.addOrReplaceChild(RECHTES_BEIN,
				CubeListBuilder.create().texOffs(32, 32).addBox(-1.5F, 0F, -1.5F, 3F, 8F, 3F),
				PartPose.offset(-2F, 16F, 0F));
		root.addOrReplaceChild(LINKES_BEIN,
				CubeListBuilder.create().texOffs(48, 32).addBox(-1.5F, 0F, -1.5F, 3F, 8F, 3F),
				PartPose.offset(2F, 16F, 0F));

		// Texturabmessung 64×64
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(AxolotlDienerRenderState state) {
		super.setupAnim(state);
		float gang = state.walkAnimationPos;
		float ganggeschw = state.walkAnimationSpeed;

		// Grundhaltung: Kopf folgt dem Blick, Rumpf bleibt unbewegt
		this.kopf.xRot = state.xRot * Mth.DEG_TO_RAD;
		this.kopf.yRot = state.yRot * Mth.DEG_TO_RAD;
		// The body pitch is reset each frame because the bow below sets it; without this the last
		// bow pose would stay.
		this.koerper.xRot = 0F;

		// Gehbewegung: diagonale Bein- und Armpaare gegenschwingend
		this.rechtesBein.xRot = Mth.cos(gang * 0.7F) * 1.3F * ganggeschw;
		this.linkesBein.xRot = Mth.cos(gang * 0.7F + Mth.PI) * 1.3F * ganggeschw;
		this.rechterArm.xRot = Mth.cos(gang * 0.7F + Mth.PI) * 1.0F * ganggeschw;
		this.linkerArm.xRot = Mth.cos(gang * 0.7F) * 1.0F * ganggeschw;

		// Arme ohne seitliche Spreizung
		this.rechterArm.zRot = 0F;
		this.linkerArm.zRot = 0F;

		// Kiemenwippen: die Zweige schwingen gegenläufig
		float kiemenschwung = Mth.cos(state.ageInTicks * 0.18F) * KIEMEN_AUSSCHLAG;
		this.kiemeLinks1.zRot = kiemenschwung;
		this.kiemeLinks2.zRot = -kiemenschwung * 0.7F;
		this.kiemeRechts1.zRot = -kiemenschwung;
		this.kiemeRechts2.zRot = kiemenschwung * 0.7F;

		// Verbeugung: der Fortschritt läuft von 1 nach 0; Ein- und Auslauf über
		// je 30 % der Dauer.
		if (state.verbeugungFortschritt > 0F) {
			float rest = 1F - state.verbeugungFortschritt;
			// rest runs from 0 up to 1. For example, progress 0.85 gives rest 0.15 and ramp 0.5,
			// rest 0.5 gives ramp 1, and progress 0.1 gives rest 0.9 and ramp about 0.33.
			float ramp = rest < 0.3F ? rest / 0.3F : rest > 0.7F ? (1F - rest) / 0.3F : 1F;
			this.koerper.xRot = 0.95F * ramp;
			// The head is a child of the body, so this counter-tilt partly cancels the body's 0.95
			// forward pitch for the head.
			this.kopf.xRot -= 0.4F * ramp;
			// These lines replace the walk swing set above, so the arms do not swing during a bow.
			this.rechterArm.xRot = -0.6F * ramp;
			this.linkerArm.xRot = -0.6F * ramp;
			this.rechterArm.zRot = 0.4F * ramp;
			this.linkerArm.zRot = -0.4F * ramp;
		}
	}
}
