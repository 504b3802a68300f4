/*
 * Checks the root whip. On use it picks the creature best in line with the player's view, within
 * reach and inside the view cone. That creature gets a pull of (0, 0.25, -1.1), and the whip loses
 * one durability and goes on cooldown. When no creature qualifies, nothing moves and neither
 * durability nor cooldown is charged. Creatures are placed through Schnecke.setze.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C6 Wurzelpeitsche zieht das Wesen im Blick heran. */
class WurzelpeitscheTest {

    @Test
    void peitscheZiehtDasWesenImBlickHeran() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Peitscher");
        // The target straight ahead; the expected pull has negative Z, back toward the player, and
        // a small upward lift.
        Mob imBlick = Schnecke.setze(spieler, 0.5, 10.5);
        // Nearer and within the cone, but less in line with the view.
        Mob daneben = Schnecke.setze(spieler, 1.5, 4.5);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WURZELPEITSCHE));

        host.use(spieler, InteractionHand.MAIN_HAND);
        // Exact Vec3 equality, so the pull must be exactly these components, not merely close to
        // them.
        assertEquals(new Vec3(0, 0.25, -1.1), imBlick.getDeltaMovement());
        // Only one creature is pulled per use, even with a second valid candidate in the cone.
        assertEquals(Vec3.ZERO, daneben.getDeltaMovement());
        assertEquals(1, spieler.getMainHandItem().getDamageValue());
        // After 39 ticks the cooldown is still active, so it lasts longer than 39 ticks.
        host.tick(39);
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }

    @Test
    void ohneWesenImBlickKostetEsNichts() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Peitscher");
        // Beyond the reach of 14, and more than 32 degrees off the view.
        Mob fern = Schnecke.setze(spieler, 0.5, 18.5);
        Mob schraeg = Schnecke.setze(spieler, 2.0, 3.5);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WURZELPEITSCHE));
        host.use(spieler, InteractionHand.MAIN_HAND);
        assertEquals(Vec3.ZERO, fern.getDeltaMovement());
        assertEquals(Vec3.ZERO, schraeg.getDeltaMovement());
        // A miss charges nothing: no durability here, and after 20 ticks no cooldown either.
        assertEquals(0, spieler.getMainHandItem().getDamageValue());
        host.tick(20);
        assertTrue(!spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }
}
