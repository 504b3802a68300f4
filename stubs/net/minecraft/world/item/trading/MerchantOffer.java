// Stand-in of the host: Minecraft's MerchantOffer, one trade (nothing reads a trade back, so it keeps nothing).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
    }

    public void increaseUses() {
    }
}
