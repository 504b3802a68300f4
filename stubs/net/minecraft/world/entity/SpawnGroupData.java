// Stand-in of the host: Minecraft's SpawnGroupData, data shared by a group spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
