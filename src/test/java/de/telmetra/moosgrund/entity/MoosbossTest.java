/*
 * Checks the Moosboss summoned three blocks from a player. Its boss bar follows its share of
 * health, and its stomp strikes a nearby target after a fixed wind-up. A far target draws a
 * charge, and half strength brings a roar with the raid horn sound. Death removes the bar and ends
 * the roaring. Each test runs its own host and reads the current move through getAnimationTyp.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E6 Moosboss: Stampfer, Brüllen, Ansturm, Bossleiste und Tod. */
class MoosbossTest {

    @Test
    void stampferTrifftNahenSpielerUndLeisteZeigtLebensanteil() {
        Host host = Host.start();
        ServerPlayer p = host.join("Held");
        MoosbossEntity boss = Wesen.ruf(host, p, ModItems.MOOSBOSS_SPAWN_EGG, MoosbossEntity.class, 3, 0);
        boss.setTarget(p);
        // One tick lets the boss add the player to its bar, which starts full.
        host.tick(1);
        ServerBossEvent leiste = p.bossEvents.get(0);
        assertEquals(1.0F, leiste.getProgress());
        // After 87 ticks in all the player is still at 20 health; the 88th tick lands the stomp,
        // taking 14 health and throwing the player up faster than 0.8.
        host.tick(86);
        assertEquals(20.0F, p.getHealth());
        host.tick(1);
        assertEquals(MoosbossEntity.EVENT_STAMPFER, boss.getAnimationTyp());
        assertEquals(6.0F, p.getHealth());
        assertTrue(p.getDeltaMovement().y > 0.8);
        boss.hurtServer(p.level(), p.damageSources().playerAttack(p), 150.0F);
        host.tick(1);
        // The bar's progress is read one tick after the damage, once the boss has updated it.
        assertEquals(0.75F, leiste.getProgress(), 1.0E-6);
    }

    @Test
    void sterbendBruelltErNichtMehr() {
        Host host = Host.start();
        ServerPlayer p = host.join("Sieger");
        MoosbossEntity boss = Wesen.ruf(host, p, ModItems.MOOSBOSS_SPAWN_EGG, MoosbossEntity.class, 3, 0);
        host.tick(1);
        // A thousand damage kills the boss outright, and the 20 ticks that follow must pass
        // without the raid horn.
        boss.hurtServer(p.level(), p.damageSources().playerAttack(p), 1000.0F);
        host.tick(20);
        assertFalse(p.level().sounds.contains("minecraft:raid_horn"), "tot brüllt er nicht mehr");
    }

    @Test
    void stuermtAufFernesZielBruelltBeiHalberKraftUndZaehltAlsBoss() {
        Host host = Host.start();
        ServerPlayer p = host.join("Fernkaempfer");
        MoosbossEntity boss = Wesen.ruf(host, p, ModItems.MOOSBOSS_SPAWN_EGG, MoosbossEntity.class, 3, 0);
        // Moving the player 20 blocks along +x makes the target far enough for a charge instead of
        // a stomp.
        p.setPos(20.5, 64.0, 0.5);
        boss.setTarget(p);
        // Within 100 ticks the boss charges straight past x=15 and runs the player over once,
        // leaving 4 of 20 health.
        host.tick(100);
        assertEquals(MoosbossEntity.EVENT_ANSTURM, boss.getAnimationTyp());
        assertTrue(boss.getX() > 15.0, "stürmt geradeaus auf das Ziel zu");
        assertEquals(4.0F, p.getHealth(), "einmal überrannt");

        // Three hundred damage brings the boss to half strength, and within 10 ticks it roars and
        // the raid horn is recorded.
        boss.hurtServer(p.level(), p.damageSources().playerAttack(p), 300.0F);
        host.tick(10);
        assertEquals(MoosbossEntity.EVENT_BRUELLEN, boss.getAnimationTyp());
        assertTrue(p.level().sounds.contains("minecraft:raid_horn"));

        // The killing blow takes the player off the boss bar inside the same call, with no tick in
        // between.
        boss.hurtServer(p.level(), p.damageSources().playerAttack(p), 1000.0F);
        assertTrue(p.bossEvents.isEmpty());
    }
}
