/*
 * Checks the cloak item through Host from start to finish. One use makes the player invisible for
 * 600 ticks and costs one point of durability. The cooldown runs exactly as long as the effect,
 * and creative mode still applies it.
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

/** C18 Tarnumhang: 30 s unsichtbar, 1 Haltbarkeit, 30 s Abklingzeit (auch im Kreativmodus). */
class TarnumhangTest {
    @Test
    void unsichtbarKostetHaltbarkeitUndKuehltAb() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schatten");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TARNUMHANG));
        // The damage check below reads this reference after use, so it relies on use damaging the
        // held stack rather than swapping it for another.
        ItemStack umhang = p.getMainHandItem();
        host.use(p, InteractionHand.MAIN_HAND);
        assertEquals(600, p.getEffect(MobEffects.INVISIBILITY).getDuration());
        assertEquals(1, umhang.getDamageValue());
        // 600 ticks are the 30 s at 20 ticks per second; after 599 of them the cooldown must still
        // be running.
        host.tick(599);
        assertTrue(p.getCooldowns().isOnCooldown(umhang));
        // The 600th tick ends the cooldown and the invisibility together.
        host.tick(1);
        assertFalse(p.getCooldowns().isOnCooldown(umhang) || p.hasEffect(MobEffects.INVISIBILITY));
        // instabuild is the creative-mode flag; even with it set, use must start the cooldown.
        p.getAbilities().instabuild = true;
        host.use(p, InteractionHand.MAIN_HAND);
        assertTrue(p.getCooldowns().isOnCooldown(umhang));
    }
}
