// Stand-in of the host: Minecraft's SpawnPlacementType, where a kind of entity may spawn.
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
