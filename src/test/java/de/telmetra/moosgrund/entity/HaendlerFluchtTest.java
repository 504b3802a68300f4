package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E3 Axolotl-Händler: verletzt flieht er in Panik, statt zurückzuschlagen. */
class HaendlerFluchtTest {

    @Test
    void verletztFliehtErStattZuKaempfen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Grobian");
        AxolotlHaendlerEntity haendler = Wesen.ruf(host, p, ModItems.AXOLOTL_HAENDLER_SPAWN_EGG, AxolotlHaendlerEntity.class, 2, 0);
        // The panic goal (run by the host) comes first after floating; nothing makes him fight back.
        List<WrappedGoal> ziele = haendler.goalSelector.getAvailableGoals();
        assertTrue(ziele.stream().anyMatch(z -> z.getGoal() instanceof PanicGoal && z.getPriority() == 1));
        assertFalse(ziele.stream().anyMatch(z -> z.getGoal() instanceof MeleeAttackGoal));
        assertTrue(haendler.targetSelector.getAvailableGoals().isEmpty());
        assertTrue(haendler.isPersistenceRequired());
    }
}
