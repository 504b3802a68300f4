/*
 * Uses the spore item on a block and checks which nearby blocks turn mossy, which stay unchanged,
 * and how many spores are used. The first test places a mix of blocks around one spot. The second
 * checks that a use with nothing to change costs nothing, and that a creative player keeps every
 * spore.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C1 Moossporen machen Stein und Erde moosig. */
class MoossporenTest {

    /**
     * All positions in both tests are offsets from this spot, which is also the clicked block.
     */
    private static final BlockPos HIER = new BlockPos(3, 64, 3);

    @Test
    void sporenMachenSteinUndErdeMoosig() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Gaertner");
        ServerLevel welt = spieler.level();
        // Cobblestone is placed at the clicked spot, dirt two blocks along x, stairs one block
        // back along x, and cobblestone three blocks along z. That last block must stay unchanged,
        // so it lies outside the area the spores reach.
        welt.setBlockAndUpdate(HIER, Blocks.COBBLESTONE.defaultBlockState());
        welt.setBlockAndUpdate(HIER.offset(2, 0, 0), Blocks.DIRT.defaultBlockState());
        welt.setBlockAndUpdate(HIER.offset(-1, 0, 0), Blocks.STONE_BRICK_STAIRS.defaultBlockState());
        welt.setBlockAndUpdate(HIER.offset(0, 0, -3), Blocks.COBBLESTONE.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOOSSPOREN, 5));

        // SUCCESS and a count falling from five to four show that one use costs one spore, however
        // many blocks change.
        assertEquals(InteractionResult.SUCCESS, host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP));
        assertTrue(welt.getBlockState(HIER).is(Blocks.MOSSY_COBBLESTONE));
        assertTrue(welt.getBlockState(HIER.offset(2, 0, 0)).is(Blocks.MOSS_BLOCK));
        // Stairs become the mossy stairs, not a plain mossy block.
        assertTrue(welt.getBlockState(HIER.offset(-1, 0, 0)).is(Blocks.MOSSY_STONE_BRICK_STAIRS));
        assertTrue(welt.getBlockState(HIER.offset(0, 0, -3)).is(Blocks.COBBLESTONE));
        assertEquals(4, spieler.getMainHandItem().getCount());
    }

    @Test
    void nichtsZuAendernVerbrauchtNichtsUndKreativBehaeltSporen() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Gaertner");
        ServerLevel welt = spieler.level();
        // Dirt under a block stays dirt, and mossy blocks change no further.
        welt.setBlockAndUpdate(HIER, Blocks.DIRT.defaultBlockState());
        welt.setBlockAndUpdate(HIER.above(), Blocks.MOSSY_COBBLESTONE.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOOSSPOREN, 5));
        // PASS and an unchanged count of five mean a use with nothing to change is free.
        assertEquals(InteractionResult.PASS, host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP));
        assertTrue(welt.getBlockState(HIER).is(Blocks.DIRT));
        assertEquals(5, spieler.getMainHandItem().getCount());

        // Replacing the top block with plain cobblestone gives the spores something to change
        // again, so the creative check below really converts a block.
        welt.setBlockAndUpdate(HIER.above(), Blocks.COBBLESTONE.defaultBlockState());
        // instabuild is the creative flag: the conversion still happens, but the count stays at
        // five.
        spieler.getAbilities().instabuild = true;
        host.useOn(spieler, InteractionHand.MAIN_HAND, HIER, Direction.UP);
        assertTrue(welt.getBlockState(HIER.above()).is(Blocks.MOSSY_COBBLESTONE));
        assertEquals(5, spieler.getMainHandItem().getCount());
    }
}
