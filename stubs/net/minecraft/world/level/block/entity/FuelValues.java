// Stand-in of the host: Minecraft's FuelValues, how long each fuel item burns in a furnace.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class FuelValues {
    private final Map<Item, Integer> values = new HashMap<>();

    /** Stand-in only: the host's data gives fuel values; a test sets the ones it needs. */
    public void add(ItemLike item, int ticks) {
        values.put(item.asItem(), ticks);
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : values.getOrDefault(stack.getItem(), 0);
    }
}
