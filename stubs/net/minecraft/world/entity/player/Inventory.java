// Stand-in of the host: Minecraft's Inventory, the 36 main slots of a player plus armour (36-39) and off hand (40).
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private static final EquipmentSlot[] AUSSER = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND
    };

    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public void setSelectedItem(ItemStack stack) {
        items.set(selected, stack);
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + AUSSER.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        if (slot < INVENTORY_SIZE) {
            return items.get(slot);
        }
        return player.getItemBySlot(AUSSER[slot - INVENTORY_SIZE]);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) {
            items.set(slot, stack);
        } else {
            player.setItemSlot(AUSSER[slot - INVENTORY_SIZE], stack);
        }
    }

    @Override
    public void setChanged() {
    }

    /**
     * Puts the stack into the main slots: first onto stacks of the same item, then into empty
     * slots. What is taken leaves the given stack; true when all of it found room.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack da = items.get(i);
            if (!da.isEmpty() && da.getItem() == stack.getItem() && da.getMaxStackSize() > 1
                    && da.getCount() < da.getMaxStackSize()) {
                int menge = Math.min(stack.getCount(), da.getMaxStackSize() - da.getCount());
                da.grow(menge);
                stack.shrink(menge);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int menge = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(menge));
                stack.shrink(menge);
            }
        }
        return stack.isEmpty();
    }

    /** Adds the stack; what finds no room is dropped at the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) && !stack.isEmpty()) {
            player.drop(stack.copy(), false);
            stack.setCount(0);
        }
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        for (int i = 0; i < getContainerSize(); i++) {
            if (predicate.test(getItem(i))) {
                return true;
            }
        }
        return false;
    }
}
