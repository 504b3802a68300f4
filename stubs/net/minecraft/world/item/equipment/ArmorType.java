// Stand-in of the host: Minecraft's ArmorType, the kind of armour piece and its slot.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

import org.jspecify.annotations.Nullable;

public enum ArmorType {
    HELMET(EquipmentSlot.HEAD, 11),
    CHESTPLATE(EquipmentSlot.CHEST, 16),
    LEGGINGS(EquipmentSlot.LEGS, 15),
    BOOTS(EquipmentSlot.FEET, 13),
    /** Body armour of animals; the stand-in has no slot for it. */
    BODY(null, 16);

    private final @Nullable EquipmentSlot slot;
    private final int unitDurability;

    ArmorType(@Nullable EquipmentSlot slot, int unitDurability) {
        this.slot = slot;
        this.unitDurability = unitDurability;
    }

    public @Nullable EquipmentSlot getSlot() {
        return slot;
    }

    /** The piece's durability: its base value times the material's multiplier. */
    public int getDurability(int multiplier) {
        return unitDurability * multiplier;
    }
}
