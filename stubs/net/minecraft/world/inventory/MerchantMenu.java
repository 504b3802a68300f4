// Stand-in of the host: Minecraft's MerchantMenu, the trading menu bound to a merchant.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(containerId);
        this.trader = trader;
        addStandardInventorySlots(inventory);
    }

    public Merchant getTrader() {
        return trader;
    }

    /** Closing the menu frees the merchant for the next player. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        trader.setTradingPlayer(null);
    }
}
