/*
 * Checks that the boots give Speed only on the feet. Held, they do nothing; using them puts them
 * on; worn, they give Speed II that keeps being renewed; taken off, the effect ends.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C14 Siebenmeilenstiefel: angezogen an den Füßen Tempo II, in der Hand nichts, ausgezogen läuft es aus. */
class SiebenmeilenstiefelTest {
    @Test
    void anDenFuessenTempoZweiSonstNicht() {
        Host host = Host.start();
        ServerPlayer p = host.join("Laeufer");
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SIEBENMEILENSTIEFEL));
        host.tick(20);
        assertFalse(p.hasEffect(MobEffects.SPEED), "in der Hand wirken sie nicht");
        host.use(p, InteractionHand.MAIN_HAND);
        assertTrue(p.getItemBySlot(EquipmentSlot.FEET).is(ModItems.SIEBENMEILENSTIEFEL), "angezogen");
        host.tick(20);
        // Amplifier 1 is Speed II, since amplifiers count from 0.
        assertEquals(1, p.getEffect(MobEffects.SPEED).getAmplifier());
        // After 100 more ticks the effect must still be there, so it is reapplied while the boots
        // are worn rather than given once.
        host.tick(100);
        assertTrue(p.hasEffect(MobEffects.SPEED), "aufgefrischt, solange getragen");
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // 60 ticks after removal the effect must be gone, so whatever duration the boots give has
        // ended or been removed by then.
        host.tick(60);
        assertFalse(p.hasEffect(MobEffects.SPEED));
    }
}
