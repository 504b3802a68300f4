/*
 * Tests the axolotl trader. Sneaking while interacting hands out a quest and later accepts the
 * requested items, paying out emeralds and reputation. A plain interaction opens trading, whose
 * offers grow with the player's rank. Each trade also earns reputation, and only one player can
 * trade at a time.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.entity.AxolotlHaendlerEntity;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D2 Aufträge und D3 Handel nach Rang, am Axolotl-Händler. */
class HaendlerTest {

    /**
     * Creates a trader in the overworld at 2.5, 64, 0.5 and adds it to the world, so interactions
     * reach it.
     */
    private static AxolotlHaendlerEntity haendler(Host host) {
        AxolotlHaendlerEntity haendler = ModEntities.AXOLOTL_HAENDLER.create(host.server.overworld(), EntitySpawnReason.SPAWN_ITEM_USE);
        haendler.setPos(2.5, 64.0, 0.5);
        host.server.overworld().addFreshEntity(haendler);
        return haendler;
    }

    private static String letzte(ServerPlayer spieler) {
        return spieler.messages.get(spieler.messages.size() - 1).getString();
    }

    @Test
    void auftragKnappDannVollAbgegeben() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Sammler");
        AxolotlHaendlerEntity haendler = haendler(host);
        // Sneaking switches the interaction from trading to quests.
        spieler.setShiftKeyDown(true);
        spieler.interactOn(haendler, InteractionHand.MAIN_HAND);
        // Auftraege.offen gives the index of the open quest in ALLE; -1 means none, as checked at
        // the end.
        Auftraege.Auftrag auftrag = Auftraege.ALLE.get(Auftraege.offen(spieler));
        assertTrue(spieler.messages.stream().anyMatch(m -> m.getString().contains("Neuer Auftrag")));
        assertTrue(letzte(spieler).contains("Gesucht: §f" + auftrag.menge() + "× "));
        // One item short in slot 5, so the hand-in is refused and reports how many were found.
        spieler.getInventory().setItem(5, new ItemStack(auftrag.gesucht(), auftrag.menge() - 1));
        spieler.interactOn(haendler, InteractionHand.MAIN_HAND);
        assertEquals("§7Noch nicht genug: " + (auftrag.menge() - 1) + " von " + auftrag.menge() + ".", letzte(spieler));
        // Two more in slot 9 make menge + 1 in total, e.g. 3 + 2 = 5 for a quest of 4. Exactly
        // menge are taken, slot 5 first, leaving one in slot 9.
        spieler.getInventory().setItem(9, new ItemStack(auftrag.gesucht(), 2));
        spieler.interactOn(haendler, InteractionHand.MAIN_HAND);
        assertEquals(1, spieler.getInventory().getItem(9).getCount());
        assertTrue(spieler.getInventory().getItem(5).isEmpty());
        // The quest's emeralds arrive as one stack, and its reputation is added to a balance that
        // started at 0.
        assertTrue(spieler.getInventory().contains(s -> s.is(Items.EMERALD) && s.getCount() == auftrag.smaragde()));
        assertEquals(auftrag.ansehen(), Ansehen.punkte(spieler));
        assertEquals(-1, Auftraege.offen(spieler));
    }

    @Test
    void angeboteWachsenMitRangUndZweiterWartet() {
        Host host = Host.start();
        ServerPlayer fremder = host.join("Fremder");
        ServerPlayer vertrauter = host.join("Vertrauter");
        AxolotlHaendlerEntity haendler = haendler(host);
        fremder.interactOn(haendler, InteractionHand.MAIN_HAND);
        MerchantMenu menu = (MerchantMenu) fremder.containerMenu;
        // A rank-0 player is offered two trades.
        assertEquals(2, menu.getTrader().getOffers().size());
        // Rank 0 buys six Myzelfasern for an emerald: goods, payment taken, one Ansehen.
        menu.slots.get(0).set(new ItemStack(Items.EMERALD, 2));
        // With two emeralds in the payment slot, one remains afterwards, so this quick move
        // completes a single trade.
        menu.quickMoveStack(fremder, 2);
        assertTrue(fremder.getInventory().contains(s -> s.is(ModItems.MYZELFASER) && s.getCount() == 6));
        assertEquals(1, menu.slots.get(0).getItem().getCount());
        assertEquals(1, Ansehen.punkte(fremder));
        // While the first player still has the menu open, a second player is turned away.
        vertrauter.interactOn(haendler, InteractionHand.MAIN_HAND);
        assertTrue(letzte(vertrauter).contains("gerade beschäftigt"));
        // Closing the menu frees the trader; 100 points then raise the second player to the top
        // rank, where ten offers are listed.
        fremder.closeContainer();
        Ansehen.gib(vertrauter, 100, "Test");
        vertrauter.interactOn(haendler, InteractionHand.MAIN_HAND);
        assertEquals(10, ((MerchantMenu) vertrauter.containerMenu).getTrader().getOffers().size());
    }
}
