/*
 * Furnace block entity that cooks ordinary smelting recipes, doubles every fuel's burn time, and
 * shows its progress through the standard furnace menu.
 */
package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;

public class SporenofenBlockEntity extends AbstractFurnaceBlockEntity {

    /** Grundbrennzeit einer Myzelfaser; im Sporenofen brennt sie doppelt so lange. */
    public static final int MYZELFASER_BRENNZEIT = 800;

    public SporenofenBlockEntity(BlockPos pos, BlockState state) {
        // Uses the normal smelting recipes, so the same inputs cook here as in a vanilla furnace.
        super(ModBlockEntities.SPORENOFEN, pos, state, RecipeType.SMELTING);
    }

    @Override
    protected int getBurnDuration(FuelValues fuelValues, ItemStack stack) {
        // Myzelfaser burns a fixed 800 × 2 = 1600 ticks, whatever its base fuel value is.
        if (stack.is(ModItems.MYZELFASER)) return MYZELFASER_BRENNZEIT * 2;
        // A stack that is not fuel gives 0 here and stays 0 after doubling.
        return super.getBurnDuration(fuelValues, stack) * 2;  // doppelt so lange wie in einem normalen Ofen
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("block.moosgrund.sporenofen");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inv) {
        // Passing dataAccess lets the menu show burn and cook progress.
        return new FurnaceMenu(containerId, inv, this, dataAccess);
    }
}
