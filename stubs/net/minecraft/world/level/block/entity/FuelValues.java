// Stand-in of the host: Minecraft's FuelValues, how long each fuel item burns in a furnace.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = values;
    }

    /** Stand-in only: the host's own fuels come from its data; a test adds the ones it needs. */
    public void add(ItemLike item, int ticks) {
        values.put(item.asItem(), ticks);
    }

    public boolean isFuel(ItemStack stack) {
        return values.containsKey(stack.getItem());
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : values.getOrDefault(stack.getItem(), 0);
    }

    /** Collects the fuels while the server starts. */
    public static class Builder {
        private final Map<Item, Integer> values = new HashMap<>();

        public Builder add(ItemLike item, int ticks) {
            values.put(item.asItem(), ticks);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(new HashMap<>(values));
        }
    }
}
