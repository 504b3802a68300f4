// Stand-in of the host: Minecraft's CreativeModeTab, a page of the creative inventory (a key type only).
package net.minecraft.world.item;

public final class CreativeModeTab {
}
