/*
 * Tests the moss beacon on pyramids built by hand beneath (0,60,0). Every 80 ticks the beacon
 * applies effects to players in range, and a player far away gets nothing. Only complete layers
 * count: a gap stops the count at that layer, and a pyramid missing layer 1 gives no effect at
 * all. A super beacon standing on a diamond centre gives stronger effects.
 */
package de.telmetra.moosgrund.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B4 Moosbeacon: Pyramide, Takt, Reichweite, Diamantkern und der Supermoosbeacon. */
class MoosbeaconTest {

    /** Stufen 1 bis n unter (0,60,0), abwechselnd aus Moos, blassem Moos und Diamant. */
    private static void pyramide(ServerLevel welt, int stufen) {
        // Layer s is a square of side 2s + 1 at y 60 - s and is built from arten[s % 3]. Layer 1
        // is therefore 3x3 pale moss at y 59, layer 2 is diamond, and layer 3 is moss.
        Block[] arten = {Blocks.MOSS_BLOCK, Blocks.PALE_MOSS_BLOCK, Blocks.DIAMOND_BLOCK};
        for (int s = 1; s <= stufen; s++) {
            for (int x = -s; x <= s; x++) {
                for (int z = -s; z <= s; z++) {
                    welt.setBlockAndUpdate(new BlockPos(x, 60 - s, z), arten[s % 3].defaultBlockState());
                }
            }
        }
    }

    /** Der Spieler setzt den Beacon auf die Spitze der Pyramide. */
    private static void setze(Host host, ServerPlayer spieler, Block beacon) {
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(beacon));
        // The player clicks the top face of (0,59,0), the centre of layer 1, so the beacon stands
        // at (0,60,0).
        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(0, 59, 0), Direction.UP);
    }

    @Test
    void pyramideGibtTempoImTakt() {
        Host host = Host.start();
        ServerPlayer nah = host.join("Nah");
        ServerPlayer fern = host.join("Fern");
        // This player is 151 blocks away along z and must get nothing from a one-layer pyramid.
        fern.setPos(0.5, 64, 151);
        pyramide(host.server.overworld(), 1);
        setze(host, nah, ModBlocks.MOOSBEACON);
        // After 79 ticks there is no effect yet. The 80th tick applies TEMPO, so the beacon pulses
        // every 80 ticks.
        host.tick(79);
        assertFalse(nah.hasEffect(ModEffekte.TEMPO));
        host.tick(1);
        assertTrue(nah.hasEffect(ModEffekte.TEMPO));
        // A single layer gives TEMPO but not SAETTIGUNG.
        assertFalse(nah.hasEffect(ModEffekte.SAETTIGUNG));
        assertFalse(fern.hasEffect(ModEffekte.TEMPO));
    }

    @Test
    void stufenZaehlenNurVolleSchichten() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Baumeister");
        pyramide(welt, 5);
        // A gap in layer 3 leaves two layers.
        welt.setBlockAndUpdate(new BlockPos(3, 57, -3), Blocks.MOSSY_COBBLESTONE.defaultBlockState());
        setze(host, spieler, ModBlocks.MOOSBEACON);
        MoosbeaconBlockEntity beacon = (MoosbeaconBlockEntity) welt.getBlockEntity(new BlockPos(0, 60, 0));
        host.tick(80);
        assertEquals(2, beacon.getStufen());
        welt.setBlockAndUpdate(new BlockPos(3, 57, -3), Blocks.MOSS_BLOCK.defaultBlockState());
        host.tick(80);
        // With the corner restored, the count reads 4 for the five built layers.
        assertEquals(4, beacon.getStufen());
        // Without layer 1 there is no pyramid and no effect.
        welt.setBlockAndUpdate(new BlockPos(1, 59, 1), Blocks.AIR.defaultBlockState());
        spieler.removeEffect(ModEffekte.TEMPO);
        host.tick(80);
        assertEquals(0, beacon.getStufen());
        assertFalse(spieler.hasEffect(ModEffekte.TEMPO));
    }

    @Test
    void supermoosbeaconMitDiamantkern() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Stark");
        pyramide(welt, 1);
        // The pale moss centre of layer 1, directly under the beacon, is replaced by a diamond
        // block.
        welt.setBlockAndUpdate(new BlockPos(0, 59, 0), Blocks.DIAMOND_BLOCK.defaultBlockState());
        setze(host, spieler, ModBlocks.SUPERMOOSBEACON);
        host.tick(80);
        assertEquals(0, spieler.getEffect(ModEffekte.TEMPO).getAmplifier());
        assertNotNull(spieler.getEffect(ModEffekte.SPRUNGKRAFT));
        assertEquals(1, spieler.getEffect(ModEffekte.REGENERATION).getAmplifier());
        assertEquals(1, spieler.getEffect(ModEffekte.SAETTIGUNG).getAmplifier());
        assertEquals(1, spieler.getEffect(ModEffekte.UNTERWASSERATMUNG).getAmplifier());
    }
}
