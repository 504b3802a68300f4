// Stand-in of the host: Minecraft's BlockPos, an immutable block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int n) {
        return offset(0, n, 0);
    }

    public BlockPos below() {
        return below(1);
    }

    public BlockPos below(int n) {
        return offset(0, -n, 0);
    }

    public BlockPos relative(Direction richtung) {
        return relative(richtung, 1);
    }

    public BlockPos relative(Direction richtung, int n) {
        return offset(richtung.getStepX() * n, richtung.getStepY() * n, richtung.getStepZ() * n);
    }

    public BlockPos immutable() {
        return this;
    }

    /** Squared distance between the two block corners. */
    public double distSqr(BlockPos other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Every position in the box spanned by the two corners, x fastest, then y, then z. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        // Builds every position up front as its own object, while Minecraft's betweenClosed yields
        // them lazily through one mutable position that changes each step, so its callers must
        // call immutable() to keep one.
        List<BlockPos> alle = new ArrayList<>();
        for (int pz = Math.min(a.z, b.z); pz <= Math.max(a.z, b.z); pz++) {
            for (int py = Math.min(a.y, b.y); py <= Math.max(a.y, b.y); py++) {
                for (int px = Math.min(a.x, b.x); px <= Math.max(a.x, b.x); px++) {
                    alle.add(new BlockPos(px, py, pz));
                }
            }
        }
        return alle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
