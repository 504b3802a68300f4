package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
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
        host.tick(174);
        ServerBossEvent leiste = p.bossEvents.get(0);
        assertFalse(leiste.isVisible());
        assertTrue(p.messages.getLast().getString().contains("BREATHE DEEP"));
        host.tick(1);
        assertTrue(leiste.isVisible());

        // Close to the target the eighth attack of the pool is the swamp stomp (11 damage at tick 20).
        koenigin.setTarget(p);
        koenigin.getRandom().setSeed(AxolotlKoenigTest.saat(10, 7));
        host.tick(50);
        assertEquals(SporenkoeniginEntity.A_SUMPFSTAMPFER, koenigin.getAnimationTyp());
        host.tick(20);
        assertEquals(9.0F, p.getHealth());
        assertTrue(p.getDeltaMovement().y > 0.7);

        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 5000.0F);
        assertTrue(p.bossEvents.isEmpty());
        assertEquals(SporenkoeniginEntity.ANIM_TOD, koenigin.getAnimationTyp());
    }

    @Test
    void phasenBringenBrutUndBluete() {
        Host host = Host.start();
        ServerPlayer p = host.join("Gaertner");
        SporenkoeniginEntity koenigin = Wesen.ruf(host, p, ModItems.SPORENKOENIGIN_SPAWN_EGG, SporenkoeniginEntity.class, 4, 0);
        host.tick(175);
        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 600.0F);
        koenigin.setTarget(p);
        koenigin.getRandom().setSeed(AxolotlKoenigTest.saat(12, 10));
        host.tick(30);
        assertEquals(2, koenigin.getPhase());
        assertEquals(SporenkoeniginEntity.A_BRUT, koenigin.getAnimationTyp(), "ab Phase 2 ruft sie ihre Brut");
        host.tick(18);
        var brut = p.level().getEntitiesOfClass(SporlingEntity.class, koenigin.getBoundingBox().inflate(4.0));
        assertTrue(brut.size() >= 3 && brut.size() <= 5);
        assertSame(p, brut.get(0).getTarget());

        koenigin.hurtServer(p.level(), p.damageSources().playerAttack(p), 1400.0F);
        host.tick(1);
        assertEquals(4, koenigin.getPhase());
        assertEquals(1.6, koenigin.getAttributeValue(Attributes.SCALE), 1.0E-9);
        assertEquals(20.0, koenigin.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-9);
        assertEquals(BossEvent.BossBarColor.PURPLE, p.bossEvents.get(0).getColor());
        assertEquals(SporenkoeniginEntity.ANIM_VERWANDLUNG, koenigin.getAnimationTyp());
    }
}
