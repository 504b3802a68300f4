// Stand-in of the host: Minecraft's InsideBlockEffectApplier, handed to blocks an entity stands in.
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {
    /** The stand-in applies no block effects of its own. */
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
    };
}
