/*
 * Checks the Kletterhaken. Used with a block in reach, it pulls the player toward that block,
 * costs one point of durability and starts a cooldown that ends within 30 ticks. With no block, or
 * with a block too close, use returns FAIL and leaves durability and cooldown untouched.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C3 Kletterhaken zieht zum angepeilten Block. */
class KletterhakenTest {

    @Test
    void hakenZiehtZumBlockUndKuehltAb() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Kletterer");
        // A cobblestone block at (0, 65, 10) lies ten blocks along +Z, in the line of the player's
        // starting gaze.
        spieler.level().setBlockAndUpdate(new BlockPos(0, 65, 10), Blocks.COBBLESTONE.defaultBlockState());
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KLETTERHAKEN));

        assertEquals(InteractionResult.SUCCESS, host.use(spieler, InteractionHand.MAIN_HAND));
        Vec3 zug = spieler.getDeltaMovement();
        // The pull points at the block: forward along +Z by more than 0.6, upward by more than
        // 0.28, and with no sideways part.
        assertTrue(zug.z > 0.6 && zug.y > 0.28 && Math.abs(zug.x) < 1e-6, zug.toString());
        ItemStack haken = spieler.getMainHandItem();
        assertEquals(1, haken.getDamageValue());
        assertTrue(spieler.getCooldowns().isOnCooldown(haken));
        // Thirty ticks end the cooldown.
        host.tick(30);
        assertFalse(spieler.getCooldowns().isOnCooldown(haken));
    }

    @Test
    void ohneBlockOderZuNahScheitertDerHaken() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Kletterer");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KLETTERHAKEN));
        // With no block placed, there is nothing to hook and use fails.
        assertEquals(InteractionResult.FAIL, host.use(spieler, InteractionHand.MAIN_HAND));
        // A block right below the feet is under 1.5 blocks away.
        spieler.setXRot(90);
        spieler.level().setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.COBBLESTONE.defaultBlockState());
        // Looking straight down at the block under the feet still fails, and neither durability
        // nor cooldown is spent.
        assertEquals(InteractionResult.FAIL, host.use(spieler, InteractionHand.MAIN_HAND));
        assertEquals(0, spieler.getMainHandItem().getDamageValue());
        assertFalse(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }
}
