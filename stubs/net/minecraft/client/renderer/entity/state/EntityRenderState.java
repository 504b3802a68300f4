// Stand-in of the host: Minecraft's EntityRenderState, what a renderer copied from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
}
