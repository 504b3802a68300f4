/*
 * Tests four workshop blocks, each placed on a mossy floor and then used by the player. The spore
 * lamp shines at 15 while powered from either side and at 6 while unpowered. The spore furnace
 * burns fuel twice as long as the fuel's own value and accepts the mod's fibre as fuel. The moss
 * anvil repairs the held item with axolotl scales taken from the inventory. The crystal chest has
 * six rows of nine slots and keeps its contents through a save and load into another chest.
 */
package de.telmetra.moosgrund.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.StandinValues;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B5 Sporenlampe, B6 Sporenofen, B7 Moosamboss und B8 Kristallkiste, gesetzt und benutzt wie vom Spieler. */
class WerkstattTest {

    /**
     * BODEN is the floor block, and every tested block ends up one above it, at HIER.
     */
    private static final BlockPos BODEN = new BlockPos(0, 60, 0);
    private static final BlockPos HIER = BODEN.above();

    /** Der Spieler setzt den Block auf den Boden und benutzt ihn dann mit leerer Hand. */
    private static void setzeUndBenutze(Host host, ServerPlayer spieler, Block block) {
        host.server.overworld().setBlockAndUpdate(BODEN, Blocks.MOSSY_COBBLESTONE.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        host.useOn(spieler, InteractionHand.MAIN_HAND, BODEN, Direction.UP);
        host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP);
    }

    @Test
    void sporenlampeFolgtDemSignal() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Lampe");
        // The redstone block stands east of HIER before the lamp is placed, so the lamp is powered
        // from the start and shines at 15.
        welt.setBlockAndUpdate(HIER.offset(1, 0, 0), Blocks.REDSTONE_BLOCK.defaultBlockState());
        setzeUndBenutze(host, spieler, ModBlocks.SPORENLAMPE);
        assertEquals(15, welt.getBlockState(HIER).getLightEmission());
        welt.setBlockAndUpdate(HIER.offset(1, 0, 0), Blocks.AIR.defaultBlockState());
        // Removing the power source drops the light from 15 to 6 at once, with no ticks in
        // between.
        assertEquals(6, welt.getBlockState(HIER).getLightEmission());
        welt.setBlockAndUpdate(HIER.offset(-1, 0, 0), Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertEquals(15, welt.getBlockState(HIER).getLightEmission());
    }

    @Test
    void sporenofenSchmelztMitDoppelterBrennzeit() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Koch");
        // The host's recipe and fuel data.
        welt.smeltingStandin.put(Items.KELP, new ItemStack(Items.SLIME_BALL));
        welt.fuelValues().add(Items.MOSS_CARPET, 100);
        setzeUndBenutze(host, spieler, ModBlocks.SPORENOFEN);
        FurnaceMenu menue = assertInstanceOf(FurnaceMenu.class, spieler.containerMenu);
        // A 100-tick fuel burns 200 ticks here: exactly one item.
        menue.slots.get(0).set(new ItemStack(Items.KELP, 10));
        menue.slots.get(1).set(new ItemStack(Items.MOSS_CARPET));
        // 250 ticks outlast the 200-tick burn, so one item is smelted and the furnace is unlit
        // again.
        host.tick(250);
        assertEquals(1, menue.slots.get(2).getItem().getCount());
        assertFalse(welt.getBlockState(HIER).getValue(SporenofenBlock.LIT));
        // Myzelfaser goes into the fuel slot as a registered fuel and burns 1600 ticks: eight more.
        assertTrue(menue.slots.get(1).safeInsert(new ItemStack(ModItems.MYZELFASER)).isEmpty());
        // 1600 burn ticks at 200 ticks per item make 8 items, and 1700 ticks leave room to finish.
        // The output is then 1 + 8 = 9, and 10 - 9 = 1 kelp stays in the input slot.
        host.tick(1700);
        assertEquals(9, menue.slots.get(2).getItem().getCount());
        assertEquals(1, menue.slots.get(0).getItem().getCount());
    }

    @Test
    void moosambossBessertMitSchuppenAus() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Schmied");
        setzeUndBenutze(host, spieler, ModBlocks.MOOSAMBOSS);
        // Using the anvil with an empty hand only sends a hint.
        assertTrue(spieler.messages.getLast().getString().contains("Halte etwas Beschädigtes"));
        ItemStack schild = new ItemStack(ModItems.SCHUPPENSCHILD);
        schild.setDamageValue(300);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, schild);
        host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP);
        // With no scales anywhere in the inventory, the shield's damage stays at 300.
        assertTrue(spieler.messages.getLast().getString().contains("keine dabei"));
        assertEquals(300, schild.getDamageValue());
        // Slot 9 is the first main-inventory slot after the hotbar, and the anvil finds scales
        // there. Going by the next test, each scale repairs up to 250, so 300 damage costs 2
        // scales and 1 remains.
        spieler.getInventory().setItem(9, new ItemStack(ModItems.AXOLOTL_SCHUPPE, 3));
        host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP);
        assertEquals(0, schild.getDamageValue());
        assertEquals(1, spieler.getInventory().getItem(9).getCount());
        assertTrue(spieler.messages.getLast().getString().contains("2 Schuppen verbraucht. Wie neu."));
    }

    @Test
    void zuWenigSchuppenBessernNurTeilweise() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Knapp");
        setzeUndBenutze(host, spieler, ModBlocks.MOOSAMBOSS);
        ItemStack schild = new ItemStack(ModItems.SCHUPPENSCHILD);
        schild.setDamageValue(599);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, schild);
        spieler.getInventory().setItem(9, new ItemStack(ModItems.AXOLOTL_SCHUPPE));
        // Scales in two separate slots, 9 and 30, are both used.
        spieler.getInventory().setItem(30, new ItemStack(ModItems.AXOLOTL_SCHUPPE));
        host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP);
        // The two scales repair 2 * 250 = 500 of the 599 damage, which leaves 99, and a message
        // says something is still missing.
        assertEquals(99, schild.getDamageValue());
        assertTrue(spieler.getInventory().getItem(30).isEmpty());
        assertTrue(spieler.messages.getLast().getString().contains("Es fehlt noch etwas"));
    }

    @Test
    void kristallkisteHaeltSechsReihenUeberSpeichern() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Sammler");
        setzeUndBenutze(host, spieler, ModBlocks.KRISTALLKISTE);
        ChestMenu menue = assertInstanceOf(ChestMenu.class, spieler.containerMenu);
        // Six rows of nine slots make 54 slots, and 53 is the last one.
        assertEquals(6, menue.getRowCount());
        assertEquals(54, menue.getContainer().getContainerSize());
        menue.slots.get(53).set(new ItemStack(Items.DIAMOND, 7));
        StandinValues daten = new StandinValues();
        // saveWithoutMetadata writes the chest's contents into daten. loadWithComponents later
        // reads them into a second chest, which must then hold the 7 diamonds in slot 53.
        welt.getBlockEntity(HIER).saveWithoutMetadata(daten);
        // Loaded into a freshly placed chest elsewhere.
        welt.setBlockAndUpdate(HIER.offset(1, 0, 0), ModBlocks.KRISTALLKISTE.defaultBlockState());
        KristallkisteBlockEntity neu = (KristallkisteBlockEntity) welt.getBlockEntity(HIER.offset(1, 0, 0));
        neu.loadWithComponents(daten.input());
        assertEquals(7, neu.getItem(53).getCount());
        assertTrue(neu.getItem(53).is(Items.DIAMOND));
    }
}
