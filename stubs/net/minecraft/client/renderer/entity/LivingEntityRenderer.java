// Stand-in of the host: Minecraft's LivingEntityRenderer, a renderer posing a model from a living entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState,
        M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The stand-in entity has one yaw for head and body, so the head never turns against the
        // body, and it keeps no walk animation: yRot and the walk fields stay 0.
        state.xRot = entity.xRotO + (entity.getXRot() - entity.xRotO) * partialTick;
    }

    protected void scale(S state, PoseStack poseStack) {
    }

    /**
     * Stand-in only: one frame of this renderer for an extracted state. The pose is scaled, the
     * model posed and the texture looked up; no vertices are drawn.
     */
    public Identifier renderStandin(S state, PoseStack poseStack) {
        scale(state, poseStack);
        model.setupAnim(state);
        return getTextureLocation(state);
    }
}
