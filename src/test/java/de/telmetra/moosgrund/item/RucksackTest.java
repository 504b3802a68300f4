package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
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
        ChestMenu kiste = (ChestMenu) spieler.containerMenu;
        assertEquals(3, kiste.getRowCount());
        assertEquals(27 + 36, kiste.slots.size());
        kiste.slots.get(26).set(new ItemStack(Items.EMERALD, 7));
        // No backpack goes into a backpack.
        assertFalse(kiste.getContainer().canPlaceItem(0, new ItemStack(ModItems.RUCKSACK)));
        assertTrue(kiste.getContainer().canPlaceItem(0, new ItemStack(Items.EMERALD)));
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
