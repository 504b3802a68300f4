/*
 * Fires the spore staff at a snail and checks ammunition, durability, cooldown, the ball's damage
 * and poison, and that the ball is gone afterwards. A second test covers use without fibres,
 * creative use, and the lifetime of a ball that hits nothing.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.entity.SporenkugelEntity;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C7 Sporenstab feuert Sporenkugeln, die verletzen und vergiften. */
class SporenstabTest {

    @Test
    void stabFeuertKugelDieVergiftet() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Magier");
        Mob ziel = ModEntities.MOOSSCHNECKE.create(spieler.level(), EntitySpawnReason.MOB_SUMMONED);
        ziel.setPos(1.5, 64, 8.5);
        spieler.level().addFreshEntity(ziel);
        float leben = ziel.getHealth();
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPORENSTAB));
        // The fibres sit in inventory slot 5, not in a hand, so the staff must find them in the
        // wider inventory.
        spieler.getInventory().setItem(5, new ItemStack(ModItems.MYZELFASER, 3));

        assertEquals(InteractionResult.SUCCESS, host.use(spieler, InteractionHand.MAIN_HAND));
        // One shot costs one fibre and one point of durability, and starts the item's cooldown.
        assertEquals(2, spieler.getInventory().getItem(5).getCount());
        assertEquals(1, spieler.getMainHandItem().getDamageValue());
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
        host.tick(20);
        // Within 20 ticks the ball reaches the snail and deals 5 damage.
        assertEquals(leben - 5, ziel.getHealth());
        assertTrue(ziel.hasEffect(MobEffects.POISON));
        // After the hit, no ball is left near the player.
        assertEquals(0, kugeln(spieler));
    }

    @Test
    void ohneFasernVersagtDerStab() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Magier");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPORENSTAB));
        // With no fibre found, use returns FAIL, sends a message and costs no durability.
        assertEquals(InteractionResult.FAIL, host.use(spieler, InteractionHand.MAIN_HAND));
        assertEquals("§7Der Sporenstab braucht Myzelfasern.", spieler.messages.getLast().getString());
        assertEquals(0, spieler.getMainHandItem().getDamageValue());
        // Creative players need no fibres.
        spieler.getAbilities().instabuild = true;
        assertEquals(InteractionResult.SUCCESS, host.use(spieler, InteractionHand.MAIN_HAND));
        // Without a hit the ball bursts after 120 ticks.
        host.tick(120);
        // One ball still exists at 120 ticks and none one tick later, so its lifetime ends on the
        // 121st tick.
        assertEquals(1, kugeln(spieler));
        host.tick(1);
        assertEquals(0, kugeln(spieler));
    }

    /**
     * Counts the SporenkugelEntity instances in the player's box grown by 300 in every direction.
     */
    private static int kugeln(ServerPlayer spieler) {
        return spieler.level().getEntitiesOfClass(SporenkugelEntity.class, spieler.getBoundingBox().inflate(300)).size();
    }
}
