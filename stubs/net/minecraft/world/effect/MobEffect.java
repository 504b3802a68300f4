// Stand-in of the host: Minecraft's MobEffect, a kind of status effect (what it does is not modelled).
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect() {
    }
}
