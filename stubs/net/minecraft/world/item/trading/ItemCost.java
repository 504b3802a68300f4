// Stand-in of the host: Minecraft's ItemCost, the item and count a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {
}
