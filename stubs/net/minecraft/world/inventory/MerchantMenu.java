// Stand-in of the host: Minecraft's MerchantMenu, the trading menu bound to a merchant: payment slots 0 and 1, result slot 2, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jspecify.annotations.Nullable;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    /** The host's MerchantContainer: a change of the payment shows the matching offer's result, unless it is out of stock. */
    private final SimpleContainer handel = new SimpleContainer(3) {
        @Override
        public void setItem(int slot, ItemStack stack) {
            super.setItem(slot, stack);
            if (slot < 2) {
                MerchantOffer angebot = passendes();
                super.setItem(2, angebot == null || angebot.isOutOfStock() ? ItemStack.EMPTY : angebot.getResult().copy());
            }
        }
    };

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(containerId);
        this.trader = trader;
        for (int i = 0; i < 3; i++) {
            addSlot(new Slot(handel, i));
        }
        addStandardInventorySlots(inventory);
    }

    public Merchant getTrader() {
        return trader;
    }

    /** The first offer the payment pays for: its cost A in slot 0, slot 1 empty (no offer here has a cost B). */
    private @Nullable MerchantOffer passendes() {
        ItemStack a = handel.getItem(0);
        for (MerchantOffer angebot : trader.getOffers()) {
            if (a.is(angebot.getItemCostA().item()) && a.getCount() >= angebot.getItemCostA().count() && handel.getItem(1).isEmpty()) {
                return angebot;
            }
        }
        return null;
    }

    /**
     * Shift-click; only the result slot is modelled: the result goes into the player's inventory
     * (what finds no room is dropped), the cost leaves the payment and the merchant is told of the
     * trade (it counts the use, as the host's merchants do). Returns what was taken.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        MerchantOffer angebot = passendes();
        ItemStack ware = handel.getItem(2);
        if (index != 2 || angebot == null || ware.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack genommen = ware.copy();
        player.getInventory().placeItemBackInInventory(ware);
        handel.getItem(0).shrink(angebot.getItemCostA().count());
        trader.notifyTrade(angebot);
        handel.setItem(0, handel.getItem(0));
        return genommen;
    }

    /** Closing the menu frees the merchant for the next player and gives the payment back. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        trader.setTradingPlayer(null);
        for (int i = 0; i < 2; i++) {
            player.getInventory().placeItemBackInInventory(handel.getItem(i));
        }
    }
}
