/*
 * Defines the scale tool material and the item properties for each tool type. It reuses the
 * armor's repair tag, so the same items repair both.
 */
package de.telmetra.moosgrund.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** Werkzeugmaterial aus Schuppen: Diamantklasse, repariert mit denselben Zutaten wie die Schuppenrüstung. */
public final class ModWerkzeug {

    /**
     * Only static members; instances are never made.
     */
    private ModWerkzeug() {
    }

    /**
     * Mines what diamond tools mine; 1900 uses, mining speed 8.5, a 3.5 damage bonus,
     * enchantability 16.
     */
    public static final ToolMaterial SCHUPPE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1900,
            8.5F,
            3.5F,
            16,
            ModRuestung.REPARATUR
    );

    public static Item.Properties spitzhacke() {
        return new Item.Properties().pickaxe(SCHUPPE, 1.5F, -2.8F);
    }

    public static Item.Properties axt() {
        return new Item.Properties().axe(SCHUPPE, 6.0F, -3.0F);
    }

    public static Item.Properties schaufel() {
        return new Item.Properties().shovel(SCHUPPE, 1.5F, -3.0F);
    }

    public static Item.Properties hacke() {
        return new Item.Properties().hoe(SCHUPPE, -3.0F, 0.0F);
    }

    public static Item.Properties schwert() {
        // The damage modifier is this 3.0 plus the material's 3.5 bonus, so 6.5. Attack speed -2.4
        // from a base of 4 leaves 1.6 swings per second.
        return new Item.Properties().sword(SCHUPPE, 3.0F, -2.4F);
    }

    public static Item.Properties speer() {
        return new Item.Properties().spear(SCHUPPE, 1.05F, 1.075F, 0.5F, 3.0F, 10.0F, 6.5F, 5.1F, 10.0F, 4.6F);
    }
}
