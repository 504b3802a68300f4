// Stand-in of the host: Minecraft's EntityModel, a baked part tree posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> {
    protected final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    /** Every frame starts from the baked pose; the subclasses pose from there. */
    public void setupAnim(S state) {
        for (ModelPart part : root.getAllParts()) {
            part.resetPose();
        }
    }
}
