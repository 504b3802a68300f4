/*
 * Tests the Axolotl King boss: its speech, boss bar, attacks, phases and death, on a fresh server
 * per test. Attacks are made predictable by seeding the king's random source with a seed from
 * saat, so that the first draw picks a known attack from the list. Phases are driven by large
 * direct hits followed by single ticks, and health is read after a set number of ticks.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E4 Axolotl-König: Rede, Bossleiste, Angriffe, Phasen und Tod. */
class AxolotlKoenigTest {

    @Test
    void redetKaempftUndStirbtAlsBoss() {
        Host host = Host.start();
        ServerPlayer p = host.join("Herausforderer");
        AxolotlKoenigEntity koenig = Wesen.ruf(host, p, ModItems.AXOLOTL_KOENIG_SPAWN_EGG, AxolotlKoenigEntity.class, 4, 0);
        // The speech lasts 250 ticks: at 249 the bar is still hidden and listeners are frozen by
        // slowness of amplifier 250.
        host.tick(249);
        ServerBossEvent leiste = p.bossEvents.get(0);
        assertFalse(leiste.isVisible(), "verborgen, solange er redet");
        assertEquals(250, p.getEffect(ModEffekte.LANGSAMKEIT).getAmplifier(), "Zuhörer stehen still");
        assertTrue(p.messages.getLast().getString().contains("YOU CAN NOT DEFEAT ME"));
        assertFalse(koenig.canAttack(p), "während der Rede nimmt er kein Ziel");
        host.tick(1);
        assertTrue(leiste.isVisible());

        // Close to the target the first attack of the list is the tail swipe (16 damage at tick 20).
        koenig.setTarget(p);
        // Seed 4,0 picks index 0, the tail swipe, on the first draw.
        koenig.getRandom().setSeed(saat(4, 0));
        host.tick(30);
        assertEquals(AxolotlKoenigEntity.EVENT_SCHWANZ, koenig.getAnimationTyp());
        host.tick(20);
        // 20 health minus the 16 from the swipe leaves 4.
        assertEquals(4.0F, p.getHealth());

        koenig.hurtServer(p.level(), p.damageSources().playerAttack(p), 5000.0F);
        // Death removes the boss bar from the player and sends the death event.
        assertTrue(p.bossEvents.isEmpty());
        assertTrue(koenig.entityEvents.contains(AxolotlKoenigEntity.EVENT_TOD));
        host.tick(1);
        // One more tick sends no transformation event.
        assertFalse(koenig.entityEvents.contains(AxolotlKoenigEntity.EVENT_VERWANDLUNG), "tot kämpft er nicht weiter");
    }

    @Test
    void blubberfalleTrifftAuchFerneZiele() {
        Host host = Host.start();
        ServerPlayer p = host.join("Fernstehender");
        AxolotlKoenigEntity koenig = Wesen.ruf(host, p, ModItems.AXOLOTL_KOENIG_SPAWN_EGG, AxolotlKoenigEntity.class, 4, 0);
        host.tick(250);
        // 36 blocks away the Blubberfalle is the second attack of the list; it bursts at tick 32.
        p.setPos(40.5, 64.0, 0.5);
        koenig.setTarget(p);
        // Seed 4,1 picks the second attack; 30 ticks pass before it starts, then 32 until it
        // bursts.
        koenig.getRandom().setSeed(saat(4, 1));
        host.tick(30 + 32);
        assertTrue(p.getHealth() < 20.0F);
    }

    @Test
    void phasenSteigenNurUndMachenIhnStaerker() {
        Host host = Host.start();
        ServerPlayer p = host.join("Zeuge");
        AxolotlKoenigEntity koenig = Wesen.ruf(host, p, ModItems.AXOLOTL_KOENIG_SPAWN_EGG, AxolotlKoenigEntity.class, 4, 0);
        host.tick(250);
        koenig.hurtServer(p.level(), p.damageSources().playerAttack(p), 500.0F);
        host.tick(1);
        assertEquals(2, koenig.getPhase());
        // Phase 2 raises attack damage to 20.
        assertEquals(20.0, koenig.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-9);
        koenig.hurtServer(p.level(), p.damageSources().playerAttack(p), 1600.0F);
        host.tick(1);
        assertEquals(4, koenig.getPhase(), "ein großer Treffer überspringt Phase 3");
        // Phase 4 sets the scale to 2.2 and turns the bar purple.
        assertEquals(2.2, koenig.getAttributeValue(Attributes.SCALE), 1.0E-9);
        assertEquals(BossEvent.BossBarColor.PURPLE, p.bossEvents.get(0).getColor());
        host.tick(40);
        // 900 health is left after the hits, and 40 ticks add 2.
        assertEquals(902.0F, koenig.getHealth(), "in Phase 4 heilt er 2 je 40 Ticks");
        koenig.heal(2000.0F);
        host.tick(1);
        // Healing far above the phase limits does not lower the phase.
        assertEquals(4, koenig.getPhase());
    }

    /** Eine Saat, deren erstes nextInt(n) den Wert w gibt. */
    static long saat(int n, int w) {
        // Counts up from seed 0 to the first seed whose first nextInt(n) gives w. This ends only
        // if w lies in 0 to n-1, and it relies on setSeed on the entity's random repeating
        // RandomSource.create for the same seed.
        long s = 0;
        while (RandomSource.create(s).nextInt(n) != w) {
            s++;
        }
        return s;
    }
}
