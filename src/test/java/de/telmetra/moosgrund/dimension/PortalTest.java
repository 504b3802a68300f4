/*
 * Tests the Moosgrund portal and gates on a fresh server world per test. Helpers build an empty
 * frame ring of mossy stone bricks and count portal blocks in a fixed box. Lighting happens by
 * using an axolotl bucket on the frame. Travel is triggered by a player standing in a portal or
 * gate block, and the tests step server ticks one at a time to hit each cooldown exactly.
 */
package de.telmetra.moosgrund.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.world.ModStatistik;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B1 Portal entzünden, B2 Portalreise, B3 Tore, mit den Rahmenregeln. */
class PortalTest {

    /** Rahmen ab (0,60,5) auf der X-Achse, sonst ab (5,60,0) auf der Z-Achse: innen breite x hoehe. */
    private static void rahmen(ServerLevel welt, int breite, int hoehe, boolean z) {
        // Only the border ring is placed, and the inside stays air. Example: breite 2, hoehe 3
        // spans 4 by 5 blocks, with 14 border blocks and 6 inside.
        for (int x = 0; x <= breite + 1; x++) {
            for (int y = 0; y <= hoehe + 1; y++) {
                boolean rand = x == 0 || y == 0 || x == breite + 1 || y == hoehe + 1;
                if (rand) {
                    // The first coordinate runs along the chosen axis from 0, and the bottom row
                    // sits at y 60, so the inside starts at y 61.
                    welt.setBlockAndUpdate(z ? new BlockPos(5, 60 + y, x) : new BlockPos(x, 60 + y, 5), Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
                }
            }
        }
    }

    private static ServerPlayer mitEimer(Host host, String name) {
        ServerPlayer spieler = host.join(name);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.AXOLOTL_BUCKET));
        return spieler;
    }

    /**
     * The box, x and z from -1 to 23 and y from 59 to 84, holds the largest frame used here: 23
     * blocks along z from 0 to 22, y from 60 to 82.
     */
    private static int portale(ServerLevel welt) {
        int n = 0;
        for (int x = -1; x <= 23; x++) {
            for (int y = 59; y <= 84; y++) {
                for (int z = -1; z <= 23; z++) {
                    n += welt.getBlockState(new BlockPos(x, y, z)).is(ModBlocks.MOOSPORTAL) ? 1 : 0;
                }
            }
        }
        return n;
    }

    @Test
    void axolotlEimerEntzuendetRahmen() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = mitEimer(host, "Zuender");
        rahmen(welt, 2, 3, false);
        // Uses the top face of the bottom border block under inside column x 1.
        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(1, 60, 5), Direction.UP);
        // All 2 by 3 inside blocks become portal, and the bucket is emptied.
        assertEquals(6, portale(welt));
        assertTrue(spieler.getMainHandItem().is(Items.BUCKET));
    }

    @Test
    void unvollstaendigeRahmenBleibenLeer() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = mitEimer(host, "Pech");
        // Too small: 1 wide inside; it reaches neither axis.
        rahmen(welt, 1, 3, false);
        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(1, 60, 5), Direction.UP);
        assertEquals(0, portale(welt));
        // A 21x21 frame on the Z axis with one side block missing.
        Host host2 = Host.start();
        ServerLevel welt2 = host2.server.overworld();
        ServerPlayer spieler2 = mitEimer(host2, "Pech2");
        rahmen(welt2, 21, 21, true);
        // Position 22 along z is the far side column of a 21-wide frame, and y 70 is its tenth
        // block up.
        welt2.setBlockAndUpdate(new BlockPos(5, 70, 22), Blocks.AIR.defaultBlockState());
        host2.useOn(spieler2, InteractionHand.MAIN_HAND, new BlockPos(5, 60, 5), Direction.UP);
        assertEquals(0, portale(welt2));
        // A frame that does not light leaves the bucket full.
        assertTrue(spieler2.getMainHandItem().is(Items.AXOLOTL_BUCKET));
        // Closed again, the largest frame (21x21) lights; creative keeps the full bucket.
        welt2.setBlockAndUpdate(new BlockPos(5, 70, 22), Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
        // Creative mode keeps the full bucket even when the frame lights.
        spieler2.getAbilities().instabuild = true;
        host2.useOn(spieler2, InteractionHand.MAIN_HAND, new BlockPos(5, 60, 5), Direction.UP);
        // 21 times 21 is 441 portal blocks.
        assertEquals(21 * 21, portale(welt2));
        assertTrue(spieler2.getMainHandItem().is(Items.AXOLOTL_BUCKET));
    }

    @Test
    void portalFuehrtInDieMoosdimensionUndZurueck() {
        Host host = Host.start();
        ServerLevel oberwelt = host.server.overworld();
        ServerPlayer spieler = host.join("Reisender");
        oberwelt.setBlockAndUpdate(new BlockPos(0, 64, 0), ModBlocks.MOOSPORTAL.defaultBlockState());
        // One tick is enough for a player inside a portal block to travel.
        host.tick(1);
        ServerLevel moos = host.server.getLevel(ModDimensionen.MOOSDIMENSION);
        assertSame(moos, spieler.level());
        assertEquals(0.5, spieler.getX());
        assertEquals(0.5, spieler.getZ());
        BlockPos fuss = spieler.blockPosition();
        // Arrival builds a platform below and a counterpart portal beside the player: mossy bricks
        // at (-2,-1,-2) and a portal at (+2,+1,0) from the feet.
        assertTrue(moos.getBlockState(fuss.offset(-2, -1, -2)).is(Blocks.MOSSY_STONE_BRICKS));
        assertTrue(moos.getBlockState(fuss.offset(2, 1, 0)).is(ModBlocks.MOOSPORTAL));
        // Two chat lines on arrival: the welcome first, then the tip.
        assertTrue(spieler.messages.get(spieler.messages.size() - 2).getString().contains("Willkommen im Moosgrund"));
        assertTrue(spieler.messages.getLast().getString().contains("/moosgrund tipp"));
        // The statistic counts this first entry once.
        assertEquals(1, spieler.awardedStats.get(Stats.CUSTOM.get(ModStatistik.MOOSGRUND_BETRETEN, StatFormatter.DEFAULT)));
        // Cooldown: standing in the counterpart portal does nothing for 120 ticks.
        spieler.setPos(2.5, fuss.getY(), 0.5);
        // 119 ticks in the counterpart portal still leave the player in the Moosgrund; the 120th
        // moves them back.
        host.tick(119);
        assertSame(moos, spieler.level());
        int nachrichten = spieler.messages.size();
        host.tick(1);
        assertSame(oberwelt, spieler.level());
        // No further message is sent on the way back to the overworld.
        assertEquals(nachrichten, spieler.messages.size());
    }

    @Test
    void toreFuehrenInIhreDimension() {
        Host host = Host.start();
        ServerLevel oberwelt = host.server.overworld();
        ServerPlayer spieler = host.join("Graeber");
        // The player sets the gate where he stands; a gate with collision would be refused there.
        oberwelt.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.WURZELSCHACHT));
        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0), Direction.UP);
        host.tick(1);
        ServerLevel tiefe = host.server.getLevel(ModDimensionen.WURZELTIEFE);
        assertSame(tiefe, spieler.level());
        // The player lands standing on mossy bricks in the Wurzeltiefe, and the last message names
        // it.
        assertTrue(tiefe.getBlockState(spieler.blockPosition().below()).is(Blocks.MOSSY_STONE_BRICKS));
        assertTrue(spieler.messages.getLast().getString().contains("Wurzeltiefe"));
        // Back through a Schatzkammertuer from the Wurzeltiefe leads to the Schatzkammer after the 100-tick cooldown.
        tiefe.setBlockAndUpdate(spieler.blockPosition(), ModBlocks.SCHATZKAMMERTUER.defaultBlockState());
        // 99 ticks on the door change nothing, and the 100th moves the player.
        host.tick(99);
        assertSame(tiefe, spieler.level());
        host.tick(1);
        ServerLevel kammer = host.server.getLevel(ModDimensionen.SCHATZKAMMER);
        assertSame(kammer, spieler.level());
        assertTrue(spieler.messages.getLast().getString().contains("Schatzkammer"));
        // From the Schatzkammer its door leads back to the overworld, again after exactly 100 ticks.
        kammer.setBlockAndUpdate(spieler.blockPosition(), ModBlocks.SCHATZKAMMERTUER.defaultBlockState());
        host.tick(99);
        assertSame(kammer, spieler.level());
        host.tick(1);
        assertSame(oberwelt, spieler.level());
    }
}
