package de.telmetra.moosgrund.client.render;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.client.state.BausatzRenderState;
import de.telmetra.moosgrund.entity.basis.HatFarbschlag;

import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/**
 * Rendert die Augenebene je Farbschlag mit einem leuchtenden Typ
 * ({@link RenderTypes#eyes}).
 * Textur {@code <basis>{endung}_augen.png}.
 */
public class AugenLayer extends EyesLayer<BausatzRenderState, BausatzModel> {

	/**
	 * One render type per Farbschlag index 0 to 2, built once here so renderType() does no lookups
	 * per frame.
	 */
	private final RenderType[] ebenen = new RenderType[HatFarbschlag.SCHLAEGE];

	public AugenLayer(RenderLayerParent<BausatzRenderState, BausatzModel> parent, String basis) {
		super(parent);
		for (int i = 0; i < ebenen.length; i++) {
			Identifier id = Moosgrund.id("textures/entity/" + basis + HatFarbschlag.endung(i) + "_augen.png");
			ebenen[i] = RenderTypes.eyes(id);
		}
	}

	@Override
	public RenderType renderType() {
		// Der Zustand ist hier nicht verfügbar — der Farbschlag kommt aus dem
		// BausatzRenderer.
		int f = BausatzRenderer.aktuellerFarbschlag();
		// Clamped so an out-of-range Farbschlag still picks a texture. For example, 5 gives layer
		// 2 and -1 gives layer 0.
		return ebenen[Math.clamp(f, 0, ebenen.length - 1)];
	}
}
