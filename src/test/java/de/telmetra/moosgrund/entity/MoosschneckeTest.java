/*
 * Drives the snail from its egg through a hit. Within 80 ticks its own ambient sound must play.
 * One attack sets the house timer to 60 and sends the house event. A path and sideways push set
 * while it hides are cancelled on the next tick. Once the remaining ticks run out, a new path is
 * kept.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E9 Moosschnecke: eigener Laut; verletzt zieht sie sich 60 Ticks ins Haus zurück. */
class MoosschneckeTest {

    @Test
    void verletztZiehtSieSichInsHausZurueck() {
        Host host = Host.start();
        ServerPlayer p = host.join("Sammler");
        MoosschneckeEntity schnecke = Wesen.ruf(host, p, ModItems.MOOSSCHNECKE_SPAWN_EGG, MoosschneckeEntity.class, 2, 0);
        host.tick(80);
        assertTrue(p.level().sounds.contains("moosgrund:moosschnecke.ambient"));

        p.attack(schnecke);
        assertEquals(MoosschneckeEntity.HAUS_DAUER, schnecke.getHausTicks());
        assertEquals(MoosschneckeEntity.EVENT_HAUS, schnecke.entityEvents.getLast());
        // The path and push come after the hit, so only the snail's own tick can clear them.
        schnecke.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        schnecke.setDeltaMovement(0.1, 0.0, 0.0);
        host.tick(1);
        assertTrue(schnecke.getNavigation().isDone(), "im Haus kriecht sie nicht");
        assertEquals(0.0, schnecke.getDeltaMovement().x);
        // 1 + 59 ticks use up all 60, counted down from the hit.
        host.tick(59);
        assertEquals(0, schnecke.getHausTicks());
        schnecke.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        host.tick(1);
        assertFalse(schnecke.getNavigation().isDone());
    }
}
