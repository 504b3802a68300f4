// Stand-in of the host: Minecraft's PathType, the kinds of ground pathfinding weighs.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    WATER
}
