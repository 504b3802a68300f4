// Stand-in of the host: Minecraft's Heightmap; only its types are named by spawn rules.
package net.minecraft.world.level.levelgen;

public final class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
