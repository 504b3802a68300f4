// Stand-in of the host: Minecraft's FurnaceMenu, a furnace menu with input, fuel and result slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Level level;

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(containerId);
        checkContainerSize(container, 3);
        this.level = inventory.player.level();
        addSlot(new Slot(container, 0));
        // The fuel slot takes only what the level's fuel values know.
        addSlot(new Slot(container, 1) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return level.fuelValues().isFuel(stack);
            }
        });
        addSlot(new Slot(container, 2));
        addStandardInventorySlots(inventory);
    }
}
