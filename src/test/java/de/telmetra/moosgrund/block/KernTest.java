/*
 * Exercises the village core and the arena core by placing them the way a player would and then
 * advancing the host tick by tick. The village core adds one house with a servant every 2400 ticks
 * until there are five. Only the nearby player is told about each house, and the core must never
 * build over itself. The arena core starts when used. It runs five waves of growing size, shows
 * their progress in a boss bar, and must break off and clean up once no player stays near.
 */
package de.telmetra.moosgrund.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.entity.AxolotlDienerEntity;
import de.telmetra.moosgrund.entity.MoosbossEntity;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B10 Dorfkern und B11 Arenakern, gesetzt und benutzt wie vom Spieler. */
class KernTest {

    /**
     * The core sits at y 61, directly on the floor that setze lays at y 60.
     */
    private static final BlockPos KERN = new BlockPos(0, 61, 0);
    /**
     * The search box spans 80 blocks on x and z around the origin and runs from y 40 to 90. The
     * far player at x 70.5 and the player who walks off to x 48.5 both stand outside it.
     */
    private static final AABB UMKREIS = new AABB(-40, 40, -40, 40, 90, 40);

    /** Ebener Boden um den Ursprung; der Spieler setzt den Kern darauf. */
    private static ServerPlayer setze(Host host, Block kern, int weite) {
        // setze lays a square floor of side 2 * weite + 1, then uses the core item on the top face
        // of the block below KERN, so the core lands at KERN.
        ServerLevel welt = host.server.overworld();
        for (int x = -weite; x <= weite; x++) {
            for (int z = -weite; z <= weite; z++) {
                // Flag 2 sends the change to clients without triggering neighbour updates.
                welt.setBlock(new BlockPos(x, 60, z), Blocks.MOSSY_COBBLESTONE.defaultBlockState(), 2);
            }
        }
        ServerPlayer spieler = host.join("Erbauer");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(kern));
        host.useOn(spieler, InteractionHand.MAIN_HAND, KERN.below(), Direction.UP);
        return spieler;
    }

    @Test
    void dorfkernBautFuenfHaeuserMitDienern() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        // Seeding the world random fixes its sequence, so the counts and timings below repeat on
        // every run.
        welt.random.setSeed(7);
        ServerPlayer spieler = setze(host, ModBlocks.DORFKERN, 24);
        ServerPlayer fern = host.join("Fern");
        // The second player stands 70 blocks east of the core to check that build messages stay
        // local.
        fern.setPos(70.5, 64, 0.5);
        // After 2399 ticks there is no servant yet. The 2400th tick builds house 1, so one house
        // takes 2400 ticks.
        host.tick(2399);
        assertTrue(welt.getEntitiesOfClass(AxolotlDienerEntity.class, UMKREIS).isEmpty());
        host.tick(1);
        assertEquals(1, welt.getEntitiesOfClass(AxolotlDienerEntity.class, UMKREIS).size());
        assertTrue(spieler.messages.getLast().getString().contains("Haus 1 von 5"));
        assertTrue(fern.messages.stream().noneMatch(m -> m.getString().contains("Haus")));
        // These are nine more intervals, 21600 ticks, while only four houses are still missing.
        // The count must therefore stop at five instead of growing further.
        host.tick(2400 * 9);
        assertEquals(5, ((DorfkernBlockEntity) welt.getBlockEntity(KERN)).gebaut());
        assertEquals(5, welt.getEntitiesOfClass(AxolotlDienerEntity.class, UMKREIS).size());
    }

    @Test
    void dorfkernUeberbautSichNichtSelbst() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        welt.random.setSeed(7);
        setze(host, ModBlocks.DORFKERN, 6);
        // Boden bündig mit dem Kern: jedes Haus, das hier Platz hätte, stünde über dem Kern.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                if (x != 0 || z != 0) {
                    welt.setBlock(new BlockPos(x, 61, z), Blocks.MOSSY_COBBLESTONE.defaultBlockState(), 2);
                }
            }
        }
        // Five build intervals pass, and the core block must still stand at KERN afterwards.
        host.tick(2400 * 5);
        assertTrue(welt.getBlockState(KERN).is(ModBlocks.DORFKERN));
    }

    /** Die Spieler besiegen alle Gegner der laufenden Welle. */
    private static void besiege(ServerLevel welt, ServerPlayer spieler) {
        for (Mob gegner : welt.getEntitiesOfClass(Mob.class, UMKREIS)) {
            // 100000 damage as a player attack kills every mob in the box in one pass, which
            // clears the wave.
            gegner.hurtServer(welt, welt.damageSources().playerAttack(spieler), 100000f);
        }
    }

    @Test
    void arenakernFuehrtDurchFuenfWellen() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = setze(host, ModBlocks.ARENAKERN, 12);
        // Using the placed core with the main hand starts the first wave.
        host.useOn(spieler, InteractionHand.MAIN_HAND, KERN, Direction.UP);
        for (int welle = 1; welle <= 5; welle++) {
            // 65 ticks let a wave spawn. Wave n brings 2 + n enemies, so 3 in wave 1 and up to 7
            // in wave 5.
            host.tick(65);
            List<Mob> gegner = welt.getEntitiesOfClass(Mob.class, UMKREIS);
            assertEquals(2 + welle, gegner.size());
            // The first mob found is a MoosbossEntity in wave 5 only.
            assertEquals(welle == 5, gegner.get(0) instanceof MoosbossEntity);
            // Bar progress is welle / 5: 0.2 during wave 1, rising to 1.0 during wave 5.
            assertEquals(welle / 5f, spieler.bossEvents.get(0).getProgress());
            // Using the core while a wave runs answers with its status, for example "Welle 3 von
            // 5".
            host.useOn(spieler, InteractionHand.MAIN_HAND, KERN, Direction.UP);
            assertTrue(spieler.messages.getLast().getString().contains("Welle " + welle + " von 5"));
            besiege(welt, spieler);
            // 5 ticks let the core register the cleared wave before the next round waits another
            // 65.
            host.tick(5);
        }
        // After wave five the bar is gone, the success and +12 reputation messages have arrived,
        // and a SUPERMOOSKERN lies inside the box.
        assertTrue(spieler.bossEvents.isEmpty());
        assertTrue(spieler.messages.stream().anyMatch(m -> m.getString().contains("Alle fünf Wellen geschafft")));
        assertTrue(spieler.messages.stream().anyMatch(m -> m.getString().contains("+12 Ansehen")));
        assertTrue(welt.getEntitiesOfClass(ItemEntity.class, UMKREIS).stream()
                .anyMatch(e -> e.getItem().is(ModItems.SUPERMOOSKERN)));
    }

    @Test
    void arenaOhneSpielerBrichtAb() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = setze(host, ModBlocks.ARENAKERN, 12);
        host.useOn(spieler, InteractionHand.MAIN_HAND, KERN, Direction.UP);
        host.tick(65);
        assertEquals(3, welt.getEntitiesOfClass(Mob.class, UMKREIS).size());
        // The only player moves to x 48.5, 48 blocks from the core. Within 5 ticks the three
        // enemies are gone, the bar is removed, and laeuft reports false.
        spieler.setPos(48.5, 61, 0.5);
        host.tick(5);
        assertTrue(welt.getEntitiesOfClass(Mob.class, UMKREIS).isEmpty());
        assertTrue(spieler.bossEvents.isEmpty());
        assertFalse(((ArenakernBlockEntity) welt.getBlockEntity(KERN)).laeuft());
    }
}
