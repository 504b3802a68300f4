// Stand-in of the host: Minecraft's AbstractFurnaceBlockEntity, burning fuel to smelt the input into the result slot.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    private static final int EINGABE = 0;
    private static final int BRENNSTOFF = 1;
    private static final int ERGEBNIS = 2;
    private static final int GARZEIT = 200;

    protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    int litTimeRemaining;
    int cookingTimer;
    int cookingTotalTime = GARZEIT;

    /** The numbers a furnace menu shows; the stand-in's menu shows none. */
    protected final ContainerData dataAccess = new ContainerData() {
    };

    /** The stand-in smelts by the level's smelting recipes only, whatever the recipe type. */
    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                         RecipeType<?> recipeType) {
        super(type, pos, state);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    protected int getBurnDuration(FuelValues fuelValues, ItemStack stack) {
        return fuelValues.burnDuration(stack);
    }

    /**
     * One furnace tick: the fire burns down; with a smeltable input and no fire, one fuel is lit;
     * while burning, the input cooks for 200 ticks into the result slot. The block shows LIT while
     * it burns.
     */
    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity ofen) {
        boolean warAn = ofen.litTimeRemaining > 0;
        boolean geaendert = false;
        if (warAn) {
            ofen.litTimeRemaining--;
        }
        ItemStack eingabe = ofen.items.get(EINGABE);
        ItemStack brennstoff = ofen.items.get(BRENNSTOFF);
        ItemStack ergebnis = eingabe.isEmpty() ? null : level.smeltingStandin.get(eingabe.getItem());
        boolean kannSchmelzen = ergebnis != null && passt(ergebnis, ofen.items.get(ERGEBNIS));

        if (ofen.litTimeRemaining <= 0 && kannSchmelzen) {
            int dauer = ofen.getBurnDuration(level.fuelValues(), brennstoff);
            if (dauer > 0) {
                ofen.litTimeRemaining = dauer;
                brennstoff.shrink(1);
                geaendert = true;
            }
        }
        if (ofen.litTimeRemaining > 0 && kannSchmelzen) {
            ofen.cookingTimer++;
            if (ofen.cookingTimer >= ofen.cookingTotalTime) {
                ofen.cookingTimer = 0;
                ItemStack ausgabe = ofen.items.get(ERGEBNIS);
                if (ausgabe.isEmpty()) {
                    ofen.items.set(ERGEBNIS, ergebnis.copy());
                } else {
                    ausgabe.grow(ergebnis.getCount());
                }
                eingabe.shrink(1);
                geaendert = true;
            }
        } else {
            ofen.cookingTimer = 0;
        }

        boolean istAn = ofen.litTimeRemaining > 0;
        if (warAn != istAn) {
            level.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, istAn), Block.UPDATE_ALL);
            geaendert = true;
        }
        if (geaendert) {
            ofen.setChanged();
        }
    }

    private static boolean passt(ItemStack ergebnis, ItemStack ausgabe) {
        return ausgabe.isEmpty() || ausgabe.is(ergebnis.getItem())
                && ausgabe.getCount() + ergebnis.getCount() <= ausgabe.getMaxStackSize();
    }
}
