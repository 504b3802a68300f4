/*
 * Checks that the Moosgolem's arm swing starts only when its attack lands. A landed hit makes
 * doHurtTarget return true, deals damage, sets the swing countdown and sends the swing entity
 * event. A blocked hit returns false and leaves the countdown at zero.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E7 Moosgolem: ein Treffer lässt ihn mit beiden Armen ausholen. */
class MoosgolemTest {

    @Test
    void trefferStartetDenArmschlag() {
        Host host = Host.start();
        ServerPlayer p = host.join("Wanderer");
        MoosgolemEntity golem = Wesen.ruf(host, p, ModItems.MOOSGOLEM_SPAWN_EGG, MoosgolemEntity.class, 1, 0);
        golem.setTarget(p);
        assertTrue(golem.doHurtTarget(p.level(), p));
        // The hit takes the player from 20 to 11 health, so it deals 9 damage.
        assertEquals(11.0F, p.getHealth());
        assertEquals(MoosgolemEntity.SCHLAG_DAUER, golem.getSchlagTicks());
        assertEquals(MoosgolemEntity.EVENT_SCHLAG, golem.entityEvents.getLast());
        // Twelve ticks let the countdown from SCHLAG_DAUER run out.
        host.tick(12);
        assertEquals(0, golem.getSchlagTicks());
    }

    @Test
    void abgewehrterSchlagHoltNichtAus() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schildtraeger");
        MoosgolemEntity golem = Wesen.ruf(host, p, ModItems.MOOSGOLEM_SPAWN_EGG, MoosgolemEntity.class, 1, 0);
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.SCHUPPENSCHILD));
        // Raising the Schuppenschild in the off hand makes the player block, so the golem's attack
        // is turned away.
        p.startUsingItem(InteractionHand.OFF_HAND);
        assertFalse(golem.doHurtTarget(p.level(), p));
        assertEquals(0, golem.getSchlagTicks());
    }
}
