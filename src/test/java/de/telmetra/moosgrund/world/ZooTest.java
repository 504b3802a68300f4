/*
 * Spawns creatures along x, ticks the server, runs the zoo command and checks the chat listing and
 * the seen-creatures statistic.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D7 Zoo: Wesen in 24 Blöcken Nähe haken ihr Kriterium ab, die Statistik zählt je Art einmal. */
class ZooTest {

    private static void setze(ServerLevel welt, EntityType<?> typ, double x) {
        Entity wesen = typ.create(welt, EntitySpawnReason.SPAWN_ITEM_USE);
        wesen.setPos(x, 64.0, 0.5);
        welt.addFreshEntity(wesen);
    }

    @Test
    void nahesWesenWirdGesehen() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Besucher");
        setze(welt, ModEntities.MOOSLING, 10.5);
        // A second Moosling: the statistic must still read 1, so sightings count per kind, not per
        // creature.
        setze(welt, ModEntities.MOOSLING, -10.5);
        // Farther along x than the Mooslinge; the assertions expect it to stay unseen.
        setze(welt, ModEntities.MOOSBOCK, 26.5);
        host.tick(40);
        host.command(spieler, "/moosgrund zoo");
        // Concatenates every received message, each followed by a newline, so one contains check
        // covers the whole listing.
        String zoo = spieler.messages.stream().map(m -> m.getString()).reduce("", (a, b) -> a + b + "\n");
        // Passing the listing as the message shows it when the assertion fails.
        assertTrue(zoo.contains("§a✔ §7Moosling") && zoo.contains("§8✘ Moosbock") && zoo.contains("1 von 9 gesehen."), zoo);
        assertEquals(1, spieler.awardedStats.get(Stats.CUSTOM.get(ModStatistik.KREATUREN_GESEHEN, StatFormatter.DEFAULT)));
    }
}
