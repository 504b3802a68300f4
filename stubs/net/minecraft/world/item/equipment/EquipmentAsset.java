// Stand-in of the host: Minecraft's EquipmentAsset, the look of worn equipment (a key type only).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
