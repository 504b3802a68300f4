/*
 * Opens the backpack, stores items in its chest menu, then reopens it from the other hand. Finding
 * the items again shows the contents stay with the item stack and not with the hand.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C9 Rucksack: eine Kiste, deren Inhalt am Stapel bleibt. */
class RucksackTest {

    @Test
    void inhaltBleibtAmRucksack() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Wanderin");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RUCKSACK));
        host.use(spieler, InteractionHand.MAIN_HAND);
        AbstractContainerMenu kiste = spieler.containerMenu;
        // 27 backpack slots plus the player's 36 inventory slots; index 26 is therefore the last
        // backpack slot.
        assertEquals(27 + 36, kiste.slots.size());
        assertTrue(kiste.slots.get(26).safeInsert(new ItemStack(Items.EMERALD, 7)).isEmpty());
        // No backpack goes into a backpack, not even the open one.
        ItemStack offen = spieler.getMainHandItem();
        // safeInsert returns what it did not take, so getting 1 back with slot 0 still empty shows
        // the backpack refused itself.
        assertEquals(1, kiste.slots.get(0).safeInsert(offen).getCount());
        assertTrue(kiste.slots.get(0).getItem().isEmpty());
        spieler.closeContainer();

        // The backpack moves to the other hand and is opened there.
        spieler.setItemInHand(InteractionHand.OFF_HAND, spieler.getMainHandItem().copy());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        host.use(spieler, InteractionHand.OFF_HAND);
        ItemStack inhalt = spieler.containerMenu.slots.get(26).getItem();
        assertTrue(inhalt.is(Items.EMERALD));
        assertEquals(7, inhalt.getCount());
    }
}
