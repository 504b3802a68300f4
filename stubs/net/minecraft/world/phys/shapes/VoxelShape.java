// Stand-in of the host: Minecraft's VoxelShape, kept as one box in block units (0 to 1).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final AABB bounds;

    VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public AABB bounds() {
        return bounds;
    }

    public boolean isEmpty() {
        return bounds.minX >= bounds.maxX || bounds.minY >= bounds.maxY || bounds.minZ >= bounds.maxZ;
    }

    /** Whether the shape fills the whole block. */
    public boolean isFullBlock() {
        return bounds.minX <= 0 && bounds.minY <= 0 && bounds.minZ <= 0
                && bounds.maxX >= 1 && bounds.maxY >= 1 && bounds.maxZ >= 1;
    }

    @Override
    public String toString() {
        return "VoxelShape[" + bounds.minX + ", " + bounds.minY + ", " + bounds.minZ + " -> "
                + bounds.maxX + ", " + bounds.maxY + ", " + bounds.maxZ + "]";
    }
}
