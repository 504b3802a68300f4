// Stand-in of the host: Minecraft's FurnaceMenu, a furnace menu with input, fuel and result slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class FurnaceMenu extends AbstractContainerMenu {

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(containerId);
        checkContainerSize(container, 3);
        for (int i = 0; i < 3; i++) {
            addSlot(new Slot(container, i));
        }
        addStandardInventorySlots(inventory);
    }
}
