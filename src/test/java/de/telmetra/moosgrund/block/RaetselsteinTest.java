/*
 * Tests the puzzle stone. Each use advances a stone's symbol by one. Once at least three stones
 * show the same symbol with no stone differing, the bolts within 12 blocks of the last stone
 * turned are removed. That first solve earns 5 reputation. Later solves with no bolt left earn
 * nothing, and two stones alone open nothing.
 */
package de.telmetra.moosgrund.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.world.Ansehen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B9 Rätselstein: Zeichen weiterschalten, Harmonie ab drei Steinen öffnet die Riegel. */
class RaetselsteinTest {

    /**
     * RIEGEL lies 6 blocks east of the third stone at x 6. FERN is more than 12 blocks from that
     * stone, since sqrt(6² + 13²) is about 14.3.
     */
    private static final BlockPos RIEGEL = new BlockPos(12, 60, 0);
    private static final BlockPos FERN = new BlockPos(0, 60, 13);

    private ServerLevel welt;
    private Host host;
    private ServerPlayer spieler;

    /**
     * raetsel starts a fresh host each time and places the stones 3 blocks apart at x 0, 3, 6 and
     * so on, plus both bolts.
     */
    private void raetsel(int steine) {
        host = Host.start();
        welt = host.server.overworld();
        spieler = host.join("Raetsler");
        for (int i = 0; i < steine; i++) {
            welt.setBlockAndUpdate(new BlockPos(i * 3, 60, 0), ModBlocks.RAETSELSTEIN.defaultBlockState());
        }
        welt.setBlockAndUpdate(RIEGEL, ModBlocks.RAETSELRIEGEL.defaultBlockState());
        welt.setBlockAndUpdate(FERN, ModBlocks.RAETSELRIEGEL.defaultBlockState());
    }

    /**
     * drehe uses the top face of the stone with the given index, which advances its symbol once.
     */
    private void drehe(int stein) {
        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(stein * 3, 60, 0), Direction.UP);
    }

    @Test
    void dreiGleicheZeichenOeffnenDenRiegel() {
        raetsel(3);
        drehe(0);
        drehe(1);
        // One turn takes stone 0 from its default symbol to 1.
        assertEquals(1, welt.getBlockState(new BlockPos(0, 60, 0)).getValue(RaetselsteinBlock.ZEICHEN));
        assertTrue(welt.getBlockState(RIEGEL).is(ModBlocks.RAETSELRIEGEL));
        // The third stone reaching symbol 1 makes three matching stones, and RIEGEL turns to air.
        drehe(2);
        assertTrue(welt.getBlockState(RIEGEL).isAir());
        // Beyond 12 blocks of the last stone turned, a bolt stays.
        assertTrue(welt.getBlockState(FERN).is(ModBlocks.RAETSELRIEGEL));
        assertEquals(5, Ansehen.punkte(spieler));
        assertTrue(spieler.messages.stream().anyMatch(m -> m.getString().contains("Das Rätsel ist gelöst")));
        // Solved again with no bolt left: no second reward.
        for (int i = 0; i < 4; i++) {
            drehe(0);
            drehe(1);
            drehe(2);
        }
        assertEquals(5, Ansehen.punkte(spieler));
    }

    @Test
    void zweiSteineOderEinAbweichlerOeffnenNichts() {
        raetsel(2);
        drehe(0);
        drehe(1);
        assertTrue(welt.getBlockState(RIEGEL).is(ModBlocks.RAETSELRIEGEL));
        // A new host discards the two-stone world, so its bolts do not carry over.
        raetsel(4);
        // The fourth stone shows 2 while the other three show 1.
        drehe(3);
        drehe(3);
        drehe(0);
        drehe(1);
        drehe(2);
        assertTrue(welt.getBlockState(RIEGEL).is(ModBlocks.RAETSELRIEGEL));
        assertEquals(0, Ansehen.punkte(spieler));
    }
}
