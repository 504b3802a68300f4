// Stand-in of the host: Minecraft's LivingEntityRenderState, the living entity's look and walk for one frame.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    /** Head yaw relative to the body, in degrees. */
    public float yRot;
    /** Head pitch, in degrees. */
    public float xRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
