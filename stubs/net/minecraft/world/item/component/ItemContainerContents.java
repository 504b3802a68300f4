// Stand-in of the host: Minecraft's ItemContainerContents component, the items stored in a stack.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    /** Keeps copies of the given stacks, slot by slot. */
    public static ItemContainerContents fromItems(List<ItemStack> items) {
        List<ItemStack> kopie = new ArrayList<>(items.size());
        for (ItemStack stack : items) {
            kopie.add(stack.copy());
        }
        return new ItemContainerContents(List.copyOf(kopie));
    }

    /** Copies the stored stacks into the list, as far as it reaches; the rest is emptied. */
    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) {
            list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
        }
    }
}
