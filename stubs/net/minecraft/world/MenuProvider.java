// Stand-in of the host: Minecraft's MenuProvider, something that opens a menu with a title.
package net.minecraft.world;

import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
}
