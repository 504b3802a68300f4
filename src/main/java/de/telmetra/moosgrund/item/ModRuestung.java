/*
 * Defines the armor material for scale armor together with its repair tag and equipment asset key.
 * eigenschaften applies that material to a given armor slot, so every scale piece shares
 * durability, enchantability, toughness and repair items.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.Moosgrund;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Rüstungsmaterial aus Axolotl-Schuppen.
 */
public final class ModRuestung {

    /**
     * Only static members; instances are never made.
     */
    private ModRuestung() {
    }

    /** Item-Tag der Reparaturzutaten für Schuppenrüstung und -werkzeug. */
    public static final TagKey<Item> REPARATUR = TagKey.create(Registries.ITEM,
            Moosgrund.id("reparatur/axolotl_schuppe"));

    /**
     * Key under the equipment asset root that names the worn-armor asset for this material.
     */
    public static final ResourceKey<EquipmentAsset> AUSRUESTUNG = ResourceKey.create(
            EquipmentAssets.ROOT_ID, Moosgrund.id("axolotl_schuppe"));

    /**
     * In order: durability factor 26, per-slot defense points, enchantability 14, equip sound,
     * toughness 1.0, knockback resistance 0.05, repair tag and asset key.
     */
    public static final ArmorMaterial MATERIAL = new ArmorMaterial(
            26,
            Map.of(
                    ArmorType.HELMET, 3,
                    ArmorType.CHESTPLATE, 7,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.BOOTS, 3,
                    ArmorType.BODY, 6
            ),
            14,
            SoundEvents.ARMOR_EQUIP_TURTLE,
            1.0F,
            0.05F,
            REPARATUR,
            AUSRUESTUNG
    );

    /** Eigenschaften für ein Rüstungsstück aus Schuppen. */
    public static Item.Properties eigenschaften(ArmorType lage) {
        // humanoidArmor applies the defense value and durability for the given slot from MATERIAL.
        return new Item.Properties().humanoidArmor(MATERIAL, lage);
    }
}
