/*
 * Checks the mod's start-up through the entry points the host calls. Loading must give every
 * registry a fixed number of entries in the mod's namespace and put items into the creative tabs
 * in a set order. A player's first join must bring the guide book and exactly two messages, and a
 * second join must add neither. When the inventory is full, the book must be dropped next to the
 * player instead of being lost.
 */
package de.telmetra.moosgrund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.world.Ansehen;
import de.telmetra.moosgrund.world.Auftraege;
import de.telmetra.moosgrund.world.Ereignisse;
import de.telmetra.moosgrund.world.ModAnhaenge;
import de.telmetra.moosgrund.world.Willkommen;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import standin.Host;

/** A1 Laden und A2 Willkommen, über die Einstiegspunkte wie der Host sie ruft. */
class StartTest {

    /**
     * Only keys whose namespace is the mod id are counted, so vanilla entries in the same registry
     * never change the totals below.
     */
    private static long eigene(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(Moosgrund.MOD_ID)).count();
    }

    @Test
    void ladenFuelltJedeRegistrierung() {
        Host.loadMod();
        assertEquals(86, eigene(BuiltInRegistries.BLOCK));
        // The sum 86 + 50 + 44 is 180, and the assertion is exact: any item added to or removed
        // from the mod's namespace breaks it.
        assertEquals(86 + 50 + 44, eigene(BuiltInRegistries.ITEM));
        assertEquals(5, eigene(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(46, eigene(BuiltInRegistries.ENTITY_TYPE));
        // Of the 46 entity types in the mod's namespace, 44 must carry default attributes. A type
        // whose defaultAttributes field is null is left out of this count.
        long mitAttributen = BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                .filter(id -> id.getNamespace().equals(Moosgrund.MOD_ID))
                .map(BuiltInRegistries.ENTITY_TYPE::getValue)
                .filter(typ -> typ.defaultAttributes != null).count();
        assertEquals(44, mitAttributen);
        assertTrue(eigene(BuiltInRegistries.SOUND_EVENT) > 0);
        assertTrue(eigene(BuiltInRegistries.DATA_COMPONENT_TYPE) > 0);
        assertTrue(eigene(BuiltInRegistries.CUSTOM_STAT) > 0);
        // allMatch fails on the first listed attachment whose identifier lies outside the mod's
        // namespace.
        assertTrue(List.of(ModAnhaenge.SCHWIERIGKEIT, ModAnhaenge.TODESORT, Ereignisse.LAUFEND, Ereignisse.LETZTER_TAG, Willkommen.HAT_HANDBUCH,
                Ansehen.PUNKTE, Auftraege.OFFEN).stream().allMatch(a -> a.identifier().getNamespace().equals(Moosgrund.MOD_ID)));
        // The creative tabs get their entries in the code's order.
        List<Item> zutaten = CreativeModeTabEvents.entries(CreativeModeTabs.INGREDIENTS);
        // MOOSKERN and SUPERMOOSKERN must be the first two entries of the ingredients tab, in
        // exactly this order.
        assertEquals(List.of(ModItems.MOOSKERN, ModItems.SUPERMOOSKERN), zutaten.subList(0, 2));
        assertEquals(ModBlocks.MOOSBRICK.asItem(), CreativeModeTabEvents.entries(CreativeModeTabs.BUILDING_BLOCKS).get(0));
    }

    @Test
    void ersterBeitrittGibtHandbuchUndGruss() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Neuling");
        assertTrue(spieler.getInventory().contains(s -> s.is(ModItems.HANDBUCH)));
        // A first join yields exactly two messages, and the first one carries the welcome text.
        assertEquals(2, spieler.messages.size());
        assertTrue(spieler.messages.get(0).getString().contains("Willkommen im Moosgrund"));

        // The same player object leaves and joins again. The message count must stay at 2, which
        // means there is no second greeting.
        host.leave(spieler);
        host.join(spieler);
        assertEquals(2, spieler.messages.size());
        int buecher = 0;
        // This loop counts the slots that hold the book across the whole container. A bare
        // contains check would not notice a second copy.
        for (int i = 0; i < spieler.getInventory().getContainerSize(); i++) {
            buecher += spieler.getInventory().getItem(i).is(ModItems.HANDBUCH) ? 1 : 0;
        }
        assertEquals(1, buecher);
    }

    @Test
    void vollesInventarLaesstDasHandbuchFallen() {
        Host host = Host.start();
        // The player is built directly instead of through host.join, so its inventory can be
        // filled before the join logic runs.
        ServerPlayer spieler = new ServerPlayer(host.server, host.server.overworld(), "Voll");
        // Every slot gets a full stack of 64 emeralds, which leaves no room anywhere for the book.
        for (int i = 0; i < spieler.getInventory().getContainerSize(); i++) {
            spieler.getInventory().setItem(i, new ItemStack(Items.EMERALD, 64));
        }
        host.join(spieler);
        // With no free slot, exactly one book item entity must lie within the player's bounding
        // box grown by 2 blocks.
        assertEquals(1, host.server.overworld().getEntitiesOfClass(ItemEntity.class,
                spieler.getBoundingBox().inflate(2), e -> e.getItem().is(ModItems.HANDBUCH)).size());
    }
}
