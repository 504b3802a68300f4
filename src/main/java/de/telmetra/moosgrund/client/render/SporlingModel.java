/*
 * Builds and animates the Sporling's mesh of cap, stem and two legs hung off the root.
 * layerDefinition defines the cubes under fixed part names on a 32x32 texture, and the constructor
 * fetches the same names from the baked root. setupAnim turns the state's look angles, walk cycle,
 * age and inflation into rotations and scales.
 */
package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.client.state.SporlingRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** Putziges Pilzmännchen: runder Hut, dünner Stiel, zwei kleine Füße. */
public class SporlingModel extends EntityModel<SporlingRenderState> {
	/**
	 * These names tie layerDefinition to the getChild lookups in the constructor, so renaming only
	 * one side breaks the lookup.
	 */
	private static final String HUT = "cap";
	private static final String STIEL = "stem";
	private static final String LINKES_BEIN = "left_leg";
	private static final String RECHTES_BEIN = "right_leg";

	private final ModelPart hut;
	private final ModelPart stiel;
	private final ModelPart linkesBein;
	private final ModelPart rechtesBein;

	public SporlingModel(ModelPart wurzel) {
		super(wurzel);
		this.hut = wurzel.getChild(HUT);
		this.stiel = wurzel.getChild(STIEL);
		this.linkesBein = wurzel.getChild(LINKES_BEIN);
		this.rechtesBein = wurzel.getChild(RECHTES_BEIN);
	}

	/** Texturgröße 32x32. */
	public static LayerDefinition layerDefinition() {
		MeshDefinition netz = new MeshDefinition();
		PartDefinition wurzel = netz.getRoot();
		wurzel.addOrReplaceChild(HUT,
				CubeListBuilder.create().texOffs(0, 0).addBox(-4, -4, -4, 8, 4, 8),
				PartPose.offset(0, 15, 0));
		wurzel.addOrReplaceChild(STIEL,
				CubeListBuilder.create().texOffs(0, 14).addBox(-2, -6, -2, 4, 6, 4),
				PartPose.offset(0, 21, 0));
		// One builder serves both legs, which differ only by an x offset of ±1.5.
		CubeListBuilder bein = CubeListBuilder.create().texOffs(18, 14).addBox(-1, 0, -1, 2, 3, 2);
		wurzel.addOrReplaceChild(RECHTES_BEIN, bein, PartPose.offset(-1.5f, 21, 0));
		wurzel.addOrReplaceChild(LINKES_BEIN, bein, PartPose.offset(1.5f, 21, 0));
		return LayerDefinition.create(netz, 32, 32);
	}

	@Override
	public void setupAnim(SporlingRenderState zustand) {
		super.setupAnim(zustand);
		// Pitch is scaled to 40 percent, so the cap only partly follows the look direction, while
		// yaw follows fully.
		this.hut.xRot = zustand.xRot * Mth.DEG_TO_RAD * 0.4f;
		this.hut.yRot = zustand.yRot * Mth.DEG_TO_RAD;
		float gehphase = zustand.walkAnimationPos;
		float gehspeed = zustand.walkAnimationSpeed;
		this.rechtesBein.xRot = Mth.cos(gehphase * 0.9f) * 1.3f * gehspeed;
		// Adding PI inverts the cosine, so the legs swing opposite each other with up to 1.3 rad
		// times walk speed; at speed 0 both stay at 0.
		this.linkesBein.xRot = Mth.cos(gehphase * 0.9f + Mth.PI) * 1.3f * gehspeed;
		// sanftes Schaukeln im Stand
		this.hut.zRot = Mth.cos(zustand.ageInTicks * 0.2f) * 0.06f;
		// Aufblähen: Skalen und Zittern
		float basis = 1f + zustand.aufblaehen * 0.9f;
		// With aufblaehen 1, the cap scales to 1.9, the stem widens to 1.35 in x and z, and a
		// tremble of up to 0.1 rad is added; at 0 everything stays at rest.
		float zittern = zustand.aufblaehen > 0f ? Mth.sin(zustand.ageInTicks * 2.2f) * 0.1f * zustand.aufblaehen : 0f;
		this.hut.xScale = basis;
		this.hut.yScale = basis;
		this.hut.zScale = basis;
		// Adding rather than assigning keeps the idle rocking set above, so this must come after
		// it.
		this.hut.zRot += zittern;
		this.stiel.xScale = 1f + zustand.aufblaehen * 0.35f;
		this.stiel.zScale = 1f + zustand.aufblaehen * 0.35f;
	}
}
