/*
 * Uses three effect items through the host as a survival player, then checks the effects and the
 * item counts. The Sprungfeder gives jump boost at amplifier 2 plus speed, Haftschleim gives 1200
 * ticks of slow falling, and the fried Moosfisch, eaten, gives 3600 ticks of water breathing. Each
 * use takes one item from the stack. With instabuild set, the single Sprungfeder stays in the hand
 * while its effect still applies.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C16 EffektItem: Sprungfeder und Haftschleim benutzt, gebratener Moosfisch gegessen; Kreativ behält sie. */
class EffektItemTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @Test
    void federSchleimUndFischGebenIhreWirkungen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Springer");
        // A stack of two shows that one use takes exactly one item, leaving 1.
        p.setItemInHand(HAND, new ItemStack(ModItems.SPRUNGFEDER, 2));
        host.use(p, HAND);
        assertEquals(2, p.getEffect(MobEffects.JUMP_BOOST).getAmplifier());
        assertTrue(p.hasEffect(MobEffects.SPEED));
        assertEquals(1, p.getMainHandItem().getCount());
        // A single Haftschleim leaves the hand empty after use.
        p.setItemInHand(HAND, new ItemStack(ModItems.HAFTSCHLEIM));
        host.use(p, HAND);
        assertEquals(1200, p.getEffect(MobEffects.SLOW_FALLING).getDuration());
        assertTrue(p.getMainHandItem().isEmpty());
        // Eating goes through host.eat instead of host.use, and three fish become two.
        p.setItemInHand(HAND, new ItemStack(ModItems.MOOSFISCH_GEBRATEN, 3));
        host.eat(p, HAND);
        assertEquals(3600, p.getEffect(MobEffects.WATER_BREATHING).getDuration());
        assertEquals(2, p.getMainHandItem().getCount());
    }

    @Test
    void kreativBehaeltDieFeder() {
        Host host = Host.start();
        ServerPlayer p = host.join("Kreativ");
        p.getAbilities().instabuild = true;
        p.setItemInHand(HAND, new ItemStack(ModItems.SPRUNGFEDER));
        host.use(p, HAND);
        assertTrue(p.hasEffect(MobEffects.JUMP_BOOST));
        assertEquals(1, p.getMainHandItem().getCount());
    }
}
