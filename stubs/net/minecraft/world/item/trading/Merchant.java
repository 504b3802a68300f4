// Stand-in of the host: Minecraft's Merchant, something a player trades with.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public interface Merchant {
    void setTradingPlayer(@Nullable Player player);

    @Nullable Player getTradingPlayer();

    MerchantOffers getOffers();

    void overrideOffers(MerchantOffers offers);

    void notifyTrade(MerchantOffer offer);

    void notifyTradeUpdated(ItemStack stack);

    int getVillagerXp();

    void overrideXp(int xp);

    boolean showProgressBar();

    SoundEvent getNotifyTradeSound();

    boolean isClientSide();

    boolean stillValid(Player player);

    /** Opens the trading menu for the player when the merchant has offers. */
    default void openTradingScreen(Player player, Component name, int level) {
        // Minecraft always opens the menu and then sends non-empty offers; this stub opens nothing
        // without offers and ignores level.
        if (!getOffers().isEmpty()) {
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, p) -> new MerchantMenu(containerId, inventory, this), name));
        }
    }
}
