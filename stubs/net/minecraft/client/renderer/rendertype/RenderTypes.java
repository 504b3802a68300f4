// Stand-in of the host: Minecraft's RenderTypes, the factory of render types.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {

    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }
}
