// Stand-in of the host: Minecraft's ShulkerBoxMenu, 27 slots that take only items which fit inside container items.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ShulkerBoxMenu extends AbstractContainerMenu {

    public ShulkerBoxMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        checkContainerSize(container, 27);
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(container, i) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.getItem().canFitInsideContainerItems();
                }
            });
        }
        addStandardInventorySlots(inventory);
    }
}
