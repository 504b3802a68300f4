/*
 * Checks the Sporenkönigin boss through her opening speech, her attack picks, her phases and her
 * death. For the first 174 ticks of her speech her boss bar stays hidden and she takes no target.
 * Each test steers her attack choice by reseeding her random source right after giving her a
 * target. The seeds come from AxolotlKoenigTest.saat for a fixed pool entry, or from markenSaat
 * when the scatter of her marks must also land near the target. Damage passed to hurtServer drives
 * her phase changes and her death.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E5 Sporenkönigin: Rede, Bossleiste, Angriffe, Phasen und Tod. */
class SporenkoeniginTest {

    @Test
    void redetKaempftUndStirbtAlsBoss() {
        Host host = Host.start();
        ServerPlayer p = host.join("Sumpfgast");
        SporenkoeniginEntity koenigin = Wesen.ruf(host, p, ModItems.SPORENKOENIGIN_SPAWN_EGG, SporenkoeniginEntity.class, 4, 0);
        // After 174 ticks the speech has sent a line containing BREATHE DEEP while the bar is
        // still hidden; one more tick shows the bar.
        host.tick(174);
        ServerBossEvent leiste = p.bossEvents.get(0);
        assertFalse(leiste.isVisible());
        assertTrue(p.messages.getLast().getString().contains("BREATHE DEEP"));
        assertFalse(koenigin.canAttack(p), "während der Rede nimmt sie kein Ziel");
        host.tick(1);
        assertTrue(leiste.isVisible());

        // Close to the target the eighth attack of the pool is the swamp stomp (11 damage at tick 20).
        koenigin.setTarget(p);
        // Reseeding right after setting the target fixes her next pick, and the 50 ticks let her
        // start that attack.
        koenigin.getRandom().setSeed(AxolotlKoenigTest.saat(10, 7));
        host.tick(50);
        assertEquals(SporenkoeniginEntity.A_SUMPFSTAMPFER, koenigin.getAnimationTyp());
        host.tick(20);
        assertEquals(9.0F, p.getHealth());
        // An upward speed above 0.7 shows the stomp's knockback, on top of the player dropping
        // from 20 to 9 health.
        assertTrue(p.getDeltaMovement().y > 0.7);

        // Five thousand damage kills her at once: the bar is removed inside the same call and the
        // death animation is set.
        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 5000.0F);
        assertTrue(p.bossEvents.isEmpty());
        assertEquals(SporenkoeniginEntity.ANIM_TOD, koenigin.getAnimationTyp());
    }

    @Test
    void sterbendGreiftSieNichtMehrAn() {
        Host host = Host.start();
        ServerPlayer p = host.join("Sieger");
        SporenkoeniginEntity koenigin = Wesen.ruf(host, p, ModItems.SPORENKOENIGIN_SPAWN_EGG, SporenkoeniginEntity.class, 4, 0);
        host.tick(175);
        koenigin.setTarget(p);
        koenigin.getRandom().setSeed(AxolotlKoenigTest.saat(10, 7));
        host.tick(50);
        // She is killed during the wind-up of the same stomp, and the 20 ticks that follow pass
        // without it landing.
        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 5000.0F);
        host.tick(20);
        assertEquals(20.0F, p.getHealth(), "der begonnene Sumpfstampfer fällt mit ihr");
        assertEquals(SporenkoeniginEntity.ANIM_TOD, koenigin.getAnimationTyp());
    }

    @Test
    void markenUndTodeskappeTreffenAuchFerneZiele() {
        // Pilzhagel, Blütenexplosion and Myzelnetz (entries 0, 2 and 5 of the far pool) mark the
        // ground around a target 36 blocks away; Todeskappe (entry 8 of the near pool) follows
        // its target there.
        long[] saaten = {markenSaat(0, 6, 2.8), markenSaat(2, 6, 3.0), markenSaat(5, 10, 2.0), AxolotlKoenigTest.saat(10, 8)};
        for (int i = 0; i < saaten.length; i++) {
            Host host = Host.start();
            ServerPlayer p = host.join("Fern" + i);
            SporenkoeniginEntity koenigin = Wesen.ruf(host, p, ModItems.SPORENKOENIGIN_SPAWN_EGG, SporenkoeniginEntity.class, 4, 0);
            host.tick(175);
            // For the three mark attacks the player moves far away before she takes the target, so
            // she picks from the far pool; for the Todeskappe the player stays near until after
            // her pick.
            if (i < 3) p.setPos(40.5, 64.0, 0.5);
            koenigin.setTarget(p);
            koenigin.getRandom().setSeed(saaten[i]);
            host.tick(50);
            // In every case the player then stands 36 blocks from her, at x=40.5 against her 4.5,
            // and must have taken damage within 64 ticks.
            p.setPos(40.5, 64.0, 0.5);
            host.tick(64);
            assertTrue(p.getHealth() < 20.0F, "Angriff " + i);
        }
    }

    /** Eine Saat, deren erstes nextInt(10) den Eintrag w zieht und deren Marken eine näher als r ans Ziel legen. */
    private static long markenSaat(int w, int marken, double r) {
        // Tries the seeds 0, 1, 2 and onward in order, so each run finds the same smallest seed
        // that fits; the loop has no bound and returns only on a match.
        for (long s = 0; ; s++) {
            RandomSource z = RandomSource.create(s);
            // Skips each seed whose first nextInt(10) is not w, in step with her first draw when
            // she picks an attack.
            if (z.nextInt(10) != w) continue;
            for (int i = 0; i < marken; i++) {
                // The angle is drawn only to keep the draws in step with hers; only the distance
                // is tested against r.
                z.nextDouble();
                // Each mark draws its angle, then its distance 1.5 to 7.5 from the target.
                if (1.5 + z.nextDouble() * 6.0 < r) return s;
            }
        }
    }

    @Test
    void phasenBringenBrutUndBluete() {
        Host host = Host.start();
        ServerPlayer p = host.join("Gaertner");
        SporenkoeniginEntity koenigin = Wesen.ruf(host, p, ModItems.SPORENKOENIGIN_SPAWN_EGG, SporenkoeniginEntity.class, 4, 0);
        host.tick(175);
        // Six hundred damage before she has a target moves her into phase 2.
        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 600.0F);
        koenigin.setTarget(p);
        // Reseeding with saat(12, 10) fixes her next pick, which must come out as A_BRUT.
        koenigin.getRandom().setSeed(AxolotlKoenigTest.saat(12, 10));
        host.tick(30);
        assertEquals(2, koenigin.getPhase());
        assertEquals(SporenkoeniginEntity.A_BRUT, koenigin.getAnimationTyp(), "ab Phase 2 ruft sie ihre Brut");
        // Eighteen ticks later three to five Sporlinge stand within four blocks of her, and the
        // first already targets the player.
        host.tick(18);
        var brut = p.level().getEntitiesOfClass(SporlingEntity.class, koenigin.getBoundingBox().inflate(4.0));
        assertTrue(brut.size() >= 3 && brut.size() <= 5);
        assertSame(p, brut.get(0).getTarget());

        // Another 1400 damage, 2000 in all, brings her to phase 4 within one tick, with scale 1.6,
        // attack damage 20, a purple bar and the transformation animation.
        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 1400.0F);
        host.tick(1);
        assertEquals(4, koenigin.getPhase());
        assertEquals(1.6, koenigin.getAttributeValue(Attributes.SCALE), 1.0E-9);
        assertEquals(20.0, koenigin.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-9);
        assertEquals(BossEvent.BossBarColor.PURPLE, p.bossEvents.get(0).getColor());
        assertEquals(SporenkoeniginEntity.ANIM_VERWANDLUNG, koenigin.getAnimationTyp());
    }
}
