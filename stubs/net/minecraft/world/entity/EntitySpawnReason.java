// Stand-in of the host: Minecraft's EntitySpawnReason, why an entity was made.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    BREEDING,
    MOB_SUMMONED,
    STRUCTURE,
    SPAWN_ITEM_USE
}
