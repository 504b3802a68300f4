/*
 * Checks the special powers of Moosunhold built from different blueprints in Bauplaene, each
 * summoned with its own spawn egg. The collector grabs nearby items, drops its target and flees,
 * keeps its loot through saving and loading, and drops the loot when it dies. The guardian freezes
 * while the player looks at it, and the depth horror keeps a target only in darkness. The prince
 * has a boss bar and strikes in turns. Each test starts a fresh host.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.entity.basis.Bauplaene;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.StandinValues;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E11 Moosunholde: die Sonderkräfte nach Sonderart (Sammler, Wächter, Tiefenschreck, Fürst). */
class MoosunholdTest {

    @Test
    void sammlerSchnapptBeuteFliehtUndVerliertSieImTod() {
        Host host = Host.start();
        ServerPlayer p = host.join("Bestohlener");
        MoosunholdEntity sammler = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.SAMMLER, 3, 0);
        sammler.setTarget(p);
        // Three emeralds are dropped at x=4, right beside the collector summoned at block 3.
        p.level().addFreshEntity(new ItemEntity(p.level(), 4.0, 64.0, 0.5, new ItemStack(Items.EMERALD, 3)));
        host.tick(1);
        // After one tick no item remains within three blocks of the collector, and it has given up
        // its target.
        assertTrue(p.level().getEntitiesOfClass(ItemEntity.class, sammler.getBoundingBox().inflate(3.0)).isEmpty());
        assertNull(sammler.getTarget());
        // The flee target at x=13.5 lies ten blocks along +x.
        assertEquals(13.5, sammler.getNavigation().getTargetPosStandin().x, 1.0E-6, "zehn Blöcke weg vom Spieler");
        // A hundred damage kills the collector, and its whole loot of three emeralds drops within
        // a block of it.
        sammler.hurtServer(p.level(), p.damageSources().playerAttack(p), 100.0F);
        ItemEntity beute = p.level().getEntitiesOfClass(ItemEntity.class, sammler.getBoundingBox().inflate(1.0)).get(0);
        assertEquals(3, beute.getItem().getCount());
        // The dropped stack is still alive 20 ticks later, because a dying collector grabs
        // nothing.
        host.tick(20);
        assertTrue(beute.isAlive(), "sterbend schnappt er nichts mehr");
    }

    @Test
    void sammlerBehaeltBeuteUeberSpeichernUndLaden() {
        Host host = Host.start();
        ServerPlayer p = host.join("Sparer");
        MoosunholdEntity sammler = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.SAMMLER, 3, 0);
        p.level().addFreshEntity(new ItemEntity(p.level(), 4.0, 64.0, 0.5, new ItemStack(Items.EMERALD, 3)));
        host.tick(1);
        // The collector's state is written to a StandinValues store, then loaded into a second
        // collector summoned 20 blocks away, far from any item.
        StandinValues daten = new StandinValues();
        sammler.saveWithoutId(daten);
        MoosunholdEntity geladen = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.SAMMLER, 20, 0);
        geladen.load(daten.input());
        // Killing the loaded copy drops the three emeralds, so the loot travels with the saved
        // data.
        geladen.hurtServer(p.level(), p.damageSources().playerAttack(p), 100.0F);
        assertEquals(3, p.level().getEntitiesOfClass(ItemEntity.class, geladen.getBoundingBox().inflate(1.0)).get(0).getItem().getCount());
    }

    @Test
    void waechterErstarrtUnterDemBlickDesSpielers() {
        Host host = Host.start();
        ServerPlayer p = host.join("Beobachter");
        // The guardian is summoned six blocks along +Z, where the player's starting gaze falls on
        // it.
        MoosunholdEntity waechter = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.STEINWAECHTER, 0, 6);
        waechter.setTarget(p);
        host.tick(1);
        assertTrue(waechter.istErstarrt(), "der Spieler blickt nach +Z auf ihn");
        // At yaw 180 the player faces -Z, away from the guardian, so it stops freezing and keeps
        // its target.
        p.setYRot(180.0F);
        waechter.setTarget(p);
        host.tick(1);
        assertSame(p, waechter.getTarget());
    }

    @Test
    void tiefenschreckJagtNurImDunkeln() {
        Host host = Host.start();
        ServerPlayer p = host.join("Hoehlengaenger");
        MoosunholdEntity schreck = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.TIEFENSCHRECK, 3, 0);
        // In daylight the target set here is cleared within one tick, and canAttack refuses the
        // player.
        schreck.setTarget(p);
        host.tick(1);
        assertNull(schreck.getTarget());
        assertFalse(schreck.canAttack(p));
        // Day time 18000 is midnight; now the target stays and canAttack allows it.
        p.level().setDayTime(18000);
        schreck.setTarget(p);
        host.tick(1);
        assertSame(p, schreck.getTarget());
        assertTrue(schreck.canAttack(p));
    }

    @Test
    void fuerstHatBossleisteUndSchlaegtImKreis() {
        Host host = Host.start();
        ServerPlayer p = host.join("Ritter");
        MoosunholdEntity fuerst = (MoosunholdEntity) Wesen.ruf(host, p, Bauplaene.WURZELFUERST, 3, 0);
        // The argument is a squared distance, so even 100 blocks away the prince is not despawned.
        assertFalse(fuerst.removeWhenFarAway(10000.0));
        fuerst.setTarget(p);
        host.tick(1);
        // The first tick stomps the player from 20 down to 12 health and adds the bar named
        // Wurzelfürst.
        assertEquals(12.0F, p.getHealth(), "Stampfen");
        assertEquals("§2§lWurzelfürst", p.bossEvents.get(0).getName().getString());
        // The stomp's knockback is undone so that the player stays near the prince for the later
        // attacks.
        p.setPos(0.5, 64.0, 0.5);
        p.setDeltaMovement(Vec3.ZERO);
        // Eighty ticks later the spore wave has given poison at amplifier 1; after 80 more, the
        // root grip gives slowness at amplifier 5.
        host.tick(80);
        assertEquals(1, p.getEffect(MobEffects.POISON).getAmplifier(), "Sporenwelle");
        host.tick(80);
        assertEquals(5, p.getEffect(MobEffects.SLOWNESS).getAmplifier(), "Wurzelgriff");
    }
}
