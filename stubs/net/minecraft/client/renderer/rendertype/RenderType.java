// Stand-in of the host: Minecraft's RenderType, here its kind and texture only.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
