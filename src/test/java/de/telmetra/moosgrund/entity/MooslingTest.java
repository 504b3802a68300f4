/*
 * Tames a Moosling with moss carpet, then checks the sit toggle and the upright lookout pose. The
 * helper zaehme takes any tamable type and any food. It seeds each fresh animal's random source so
 * that its first feeding fails and its second succeeds, which makes the one-in-three taming roll
 * repeatable.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E8 Moosling: zähmen mit Moosteppich (1 zu 3), sitzen, Erdmännchen-Haltung. */
class MooslingTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @Test
    void zahmerMooslingSitztAufBefehlUndHaeltAusschau() {
        Host host = Host.start();
        ServerPlayer p = host.join("Hueter");
        MooslingEntity moosling = (MooslingEntity) zaehme(p, ModEntities.MOOSLING, Items.MOSS_CARPET);
        assertTrue(moosling.istGezaehmt());
        p.setItemInHand(HAND, ItemStack.EMPTY);
        // Using an empty hand on the tamed Moosling toggles its sit order, and the second use
        // below switches it back.
        p.interactOn(moosling, HAND);
        assertTrue(moosling.isOrderedToSit());
        p.interactOn(moosling, HAND);
        assertFalse(moosling.isOrderedToSit());

        // Only while idle does it stand upright, then it stays still for 60 ticks.
        moosling.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        // The lookout pose never starts during 1000 ticks of walking.
        host.tick(1000);
        assertEquals(0, moosling.getErdmaennchenTicks());
        moosling.getNavigation().stop();
        // Once the Moosling has stopped, this ticks one at a time for at most 3000 ticks until the
        // pose begins, so the countdown is still at ERDMAENNCHEN_DAUER.
        for (int i = 0; i < 3000 && moosling.getErdmaennchenTicks() == 0; i++) {
            host.tick(1);
        }
        assertEquals(MooslingEntity.ERDMAENNCHEN_DAUER, moosling.getErdmaennchenTicks());
        moosling.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        // A new path and a push during the pose are cancelled within one tick: the path is done
        // and the x speed is zero.
        moosling.setDeltaMovement(0.2, 0.0, 0.0);
        host.tick(1);
        assertTrue(moosling.getNavigation().isDone());
        assertEquals(0.0, moosling.getDeltaMovement().x);
        // The pose has now run 61 ticks since it began, and its countdown is back at zero.
        host.tick(60);
        assertEquals(0, moosling.getErdmaennchenTicks());
    }

    /** Zwei frische Wesen: bei nextInt(3) == 1 bleibt es wild, bei 0 wird es zahm; das Futter ist immer weg. Gibt das zahme zurück. */
    static TamableAnimal zaehme(ServerPlayer p, EntityType<? extends TamableAnimal> typ, Item futter) {
        // Three carpets are given so that one is left at the end, which shows that each feeding
        // used one whether it tamed or not.
        p.setItemInHand(HAND, new ItemStack(futter, 3));
        TamableAnimal tier = null;
        for (int wurf = 1; wurf >= 0; wurf--) {
            tier = typ.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
            p.level().addFreshEntity(tier);
            // Seeding after addFreshEntity and before the interaction fixes the roll the feeding
            // makes.
            tier.getRandom().setSeed(AxolotlKoenigTest.saat(3, wurf));
            p.interactOn(tier, HAND);
            assertEquals(wurf == 0, tier.isTame() && tier.isOwnedBy(p));
            // The last entity event byte differs by outcome: 7 after taming, 6 after a failed try.
            assertEquals(wurf == 0 ? (byte) 7 : (byte) 6, tier.entityEvents.getLast());
        }
        assertEquals(1, p.getMainHandItem().getCount());
        return tier;
    }
}
