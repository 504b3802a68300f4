// Stand-in of the host: Minecraft's AttributeModifier, an id, an amount and how it applies.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {

    public enum Operation {
        /** Added to the base value. */
        ADD_VALUE,
        /** The base (after ADD_VALUE) times the amount is added. */
        ADD_MULTIPLIED_BASE,
        /** The total is multiplied by 1 + amount. */
        ADD_MULTIPLIED_TOTAL
    }
}
