/*
 * Stores 54 item stacks in a container block entity and opens them in the vanilla six-row chest
 * menu. BaseContainerBlockEntity reaches the slots only through getItems and setItems, so the
 * inhalt list is the whole inventory state. Loading first replaces that list with an empty one and
 * then fills it from saved data, and saving writes the list back out.
 */
package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Eine Kiste mit sechs Reihen zu neun Fächern, so groß wie eine
 * Doppeltruhe. Sie erbt die Arbeit von
 * {@link BaseContainerBlockEntity}.
 */
public class KristallkisteBlockEntity extends BaseContainerBlockEntity {

    /** Sechs Reihen zu je neun Feldern. */
    public static final int FELDER = 54;

    /**
     * The size must stay equal to FELDER, since getContainerSize and the six-row menu both assume
     * 54 slots.
     */
    private NonNullList<ItemStack> inhalt = NonNullList.withSize(FELDER, ItemStack.EMPTY);

    public KristallkisteBlockEntity(BlockPos position, BlockState zustand) {
        super(ModBlockEntities.KRISTALLKISTE, position, zustand);
    }

    @Override
    public int getContainerSize() {
        return FELDER;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return inhalt;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> inhalt) {
        // Stores the given list itself, not a copy, so later changes to that list show up in the
        // chest.
        this.inhalt = inhalt;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("block.moosgrund.kristallkiste");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory spieler) {
        return ChestMenu.sixRows(id, spieler, this);
    }

    @Override
    protected void loadAdditional(ValueInput eingabe) {
        super.loadAdditional(eingabe);
        // Starting from a fresh empty list means slots that are absent from the saved data end up
        // empty instead of keeping earlier stacks.
        this.inhalt = NonNullList.withSize(FELDER, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(eingabe, inhalt);
    }

    @Override
    protected void saveAdditional(ValueOutput ausgabe) {
        super.saveAdditional(ausgabe);
        ContainerHelper.saveAllItems(ausgabe, inhalt);
    }
}
