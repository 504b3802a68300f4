// Stand-in of the host: Minecraft's Slot, one place of a container shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
    }

    /** Whether a player may put this stack here; a plain slot takes anything. */
    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    /**
     * A player puts the stack into this slot, if it is empty and takes the stack (the stand-in
     * does not merge into a filled slot). Returns what is left of the stack.
     */
    public ItemStack safeInsert(ItemStack stack) {
        if (!stack.isEmpty() && mayPlace(stack) && getItem().isEmpty()) {
            set(stack.copy());
            stack.setCount(0);
        }
        return stack;
    }
}
