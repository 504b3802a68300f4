/*
 * Holds thin subclasses of the vanilla stair, button and pressure plate blocks. Each only passes
 * its arguments on to the superclass, and the button and plate fix the stone block set type.
 */
package de.telmetra.moosgrund.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Eigene Unterklassen für Treppen, Knöpfe und Druckplatten.
 */
public final class Bauformen {

    /**
     * Not meant to be instantiated; the class only groups the nested block types.
     */
    private Bauformen() {
    }

    /** Treppe auf Grundlage eines gegebenen Blockzustands. */
    public static class Treppe extends StairBlock {
        public Treppe(BlockState form, BlockBehaviour.Properties eigenschaften) {
            super(form, eigenschaften);
        }
    }

    /** Knopf mit Stein-Verhalten; bleibt 20 Spieltakte gedrückt. */
    public static class Knopf extends ButtonBlock {
        public Knopf(BlockBehaviour.Properties eigenschaften) {
            // The stone set type supplies sounds and activation rules, and the button stays
            // pressed for 20 ticks, one second at the normal tick rate.
            super(BlockSetType.STONE, 20, eigenschaften);
        }
    }

    /** Druckplatte mit Stein-Verhalten. */
    public static class Druckplatte extends PressurePlateBlock {
        public Druckplatte(BlockBehaviour.Properties eigenschaften) {
            super(BlockSetType.STONE, eigenschaften);
        }
    }
}
