/*
 * Checks the Sporling's fuse: once next to its target it swells and bursts after 30 ticks, hurting
 * and slowing whatever stands in the cloud around it. The second test shows that a lit fuse keeps
 * running after the target is cleared. In that test a neighbouring Sporling stays at 12 health and
 * a Moosling eight blocks away stays at 8.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E1 Sporling: bläht sich neben seinem Ziel auf und platzt nach 30 Ticks. */
class SporlingTest {

    @Test
    void platztNachDreissigTicksNebenDemZiel() {
        Host host = Host.start();
        ServerPlayer p = host.join("Opfer");
        SporlingEntity sporling = Wesen.ruf(host, p, ModItems.SPORLING_SPAWN_EGG, SporlingEntity.class, 1, 0);
        sporling.setTarget(p);
        // After 30 ticks the Sporling is still alive and the player unhurt; the 31st tick bursts
        // it, taking the player from 20 to 17 health and giving Langsamkeit at amplifier 2.
        host.tick(30);
        assertTrue(sporling.isAlive());
        assertEquals(20.0F, p.getHealth());
        host.tick(1);
        assertTrue(sporling.isRemoved());
        assertEquals(17.0F, p.getHealth());
        assertEquals(2, p.getEffect(ModEffekte.LANGSAMKEIT).getAmplifier());
    }

    @Test
    void einmalGezuendetPlatztErAuchOhneZielUndSchontSporlinge() {
        Host host = Host.start();
        ServerPlayer p = host.join("Fluechtling");
        SporlingEntity sporling = Wesen.ruf(host, p, ModItems.SPORLING_SPAWN_EGG, SporlingEntity.class, 1, 0);
        SporlingEntity nachbar = Wesen.ruf(host, p, ModItems.SPORLING_SPAWN_EGG, SporlingEntity.class, 2, 0);
        MooslingEntity fern = Wesen.ruf(host, p, ModItems.MOOSLING_SPAWN_EGG, MooslingEntity.class, 8, 0);
        sporling.setTarget(p);
        // One tick with the player as target lights the fuse.
        host.tick(1);
        // The player moves to x=5, 3.5 blocks from the Sporling, and its target is cleared; the
        // burst still reaches the player.
        p.setPos(5.0, 64.0, 0.5);
        sporling.setTarget(null);
        host.tick(30);
        assertTrue(sporling.isRemoved());
        assertEquals(17.0F, p.getHealth(), "die Wolke reicht 4 Blöcke über seinen Kasten");
        assertEquals(12.0F, nachbar.getHealth());
        assertEquals(8.0F, fern.getHealth());
    }
}
