/*
 * Places furniture, trophies and the moss berry on moss blocks the way a player would. The test
 * checks each block's outline box in pixel units, and it checks that the berry grows from age 0 to
 * its maximum age through random ticks alone.
 */
package de.telmetra.moosgrund.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telmetra.moosgrund.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import standin.Host;

/** B12 Möbel und Trophäen, B13 Moosbeere: gesetzt wie vom Spieler. */
class ZierTest {

    /** Der Spieler setzt den Block auf einen Moosblock bei (x,60,0); gibt die neue Stelle. */
    private static BlockPos setze(Host host, ServerPlayer spieler, Block block, int x) {
        // setze lays a moss block at (x,60,0), clicks its top face to place the held block, and
        // returns the position above the floor.
        BlockPos boden = new BlockPos(x, 60, 0);
        host.server.overworld().setBlockAndUpdate(boden, Blocks.MOSS_BLOCK.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        host.useOn(spieler, InteractionHand.MAIN_HAND, boden, Direction.UP);
        return boden.above();
    }

    @Test
    void moebelUndKoepfeBehaltenIhreForm() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Einrichter");
        Block[] bloecke = {ModBlocks.MOOSBANK, ModBlocks.MOOSTISCH, ModBlocks.MOOSTEPPICH, ModBlocks.MOOSSTATUE,
                ModBlocks.KOENIGSKOPF, ModBlocks.KOENIGINNENKOPF};
        // Each box is listed in pixels, where 16 make a block. The bench is 9 high, the table 14
        // and the carpet 1. The statue is a centred 10x10 column of full height, and both heads
        // are centred 8x8x8 cubes.
        double[][] formen = {{0, 0, 0, 16, 9, 16}, {0, 0, 0, 16, 14, 16}, {0, 0, 0, 16, 1, 16},
                {3, 0, 3, 13, 16, 13}, {4, 0, 4, 12, 8, 12}, {4, 0, 4, 12, 8, 12}};
        for (int i = 0; i < bloecke.length; i++) {
            // Blocks go at every second x, so no two placed blocks are neighbours.
            BlockPos pos = setze(host, spieler, bloecke[i], i * 2);
            AABB f = welt.getBlockState(pos).getShape(welt, pos).bounds();
            // Multiplying the bounds by 16 turns them into pixels, and the comparison allows a
            // tolerance of 1e-9 for floating-point error.
            assertArrayEquals(formen[i], new double[] {f.minX * 16, f.minY * 16, f.minZ * 16,
                    f.maxX * 16, f.maxY * 16, f.maxZ * 16}, 1e-9);
        }
    }

    @Test
    void moosbeereWaechstMitZufallsticks() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        // Seed 3 fixes the random tick sequence, so the growth result repeats on every run.
        welt.random.setSeed(3);
        BlockPos pos = setze(host, host.join("Gaertner"), ModBlocks.MOOSBEERE, 0);
        assertEquals(0, welt.getBlockState(pos).getValue(CropBlock.AGE));
        // 40000 ticks must be enough for random growth to reach MAX_AGE from age 0.
        host.tick(40000);
        assertEquals(CropBlock.MAX_AGE, welt.getBlockState(pos).getValue(CropBlock.AGE));
    }
}
