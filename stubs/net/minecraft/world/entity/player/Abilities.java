// Stand-in of the host: Minecraft's Abilities of a player; instabuild is the creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
