// Stand-in of the host: Minecraft's Orientation, the direction a neighbour update came from (not tracked).
package net.minecraft.world.level.redstone;

public final class Orientation {
}
