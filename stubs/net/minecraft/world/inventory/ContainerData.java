// Stand-in of the host: Minecraft's ContainerData, the numbers a menu shows (e.g. burn progress).
package net.minecraft.world.inventory;

public interface ContainerData {
}
