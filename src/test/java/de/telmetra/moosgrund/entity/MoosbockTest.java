/*
 * Drives a Moosbock, summoned two blocks from a player, through the host's tick loop to check its
 * ambient sound and its leap. A hit starts the leap at once with a fixed push. Otherwise it leaps
 * only while it follows a path. Both tests read the leap countdown through getSatzTicks, and it
 * must fall back to zero within the ticks allowed.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E10 Moosbock: eigener Laut; Satz nach vorn und oben, wenn er läuft oder verletzt wird. */
class MoosbockTest {

    @Test
    void verletztMachtErEinenSatz() {
        Host host = Host.start();
        ServerPlayer p = host.join("Jaeger");
        MoosbockEntity bock = Wesen.ruf(host, p, ModItems.MOOSBOCK_SPAWN_EGG, MoosbockEntity.class, 2, 0);
        // Eighty ticks give the ambient sound time to play, and the level records each sound by
        // its id.
        host.tick(80);
        assertTrue(p.level().sounds.contains("moosgrund:moosbock.ambient"));

        p.attack(bock);
        assertEquals(MoosbockEntity.SATZ_DAUER, bock.getSatzTicks());
        assertEquals(MoosbockEntity.EVENT_SATZ, bock.entityEvents.getLast());
        // Only the push's height of 0.45 and its horizontal length of 0.6 are fixed, so its
        // direction in the x-z plane may vary.
        Vec3 schub = bock.getDeltaMovement();
        assertEquals(0.45, schub.y, 1.0E-9);
        assertEquals(0.6, Math.sqrt(schub.x * schub.x + schub.z * schub.z), 1.0E-6);
        // Twenty ticks are enough for the countdown to run from SATZ_DAUER down to zero.
        host.tick(20);
        assertEquals(0, bock.getSatzTicks());
    }

    @Test
    void springtNurBeimLaufen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Hirte");
        MoosbockEntity bock = Wesen.ruf(host, p, ModItems.MOOSBOCK_SPAWN_EGG, MoosbockEntity.class, 2, 0);
        // Standing on the ground for 1000 ticks must not start a leap; only the path set below
        // does.
        bock.setOnGround(true);
        host.tick(1000);
        assertEquals(0, bock.getSatzTicks(), "steht er, springt er nicht");
        bock.getNavigation().moveTo(30.5, 64.0, 0.5, 1.0);
        // Ticks one at a time, for at most 1000 ticks, and stops at the first leap so the
        // countdown is still at its full SATZ_DAUER.
        for (int i = 0; i < 1000 && bock.getSatzTicks() == 0; i++) {
            host.tick(1);
        }
        assertEquals(MoosbockEntity.SATZ_DAUER, bock.getSatzTicks());
    }
}
