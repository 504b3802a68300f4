package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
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
        MooslingEntity moosling = Wesen.ruf(host, p, ModItems.MOOSLING_SPAWN_EGG, MooslingEntity.class, 2, 0);
        p.setItemInHand(HAND, new ItemStack(Items.MOSS_CARPET, 3));
        moosling.getRandom().setSeed(AxolotlKoenigTest.saat(3, 0));
        p.interactOn(moosling, HAND);
        assertTrue(moosling.istGezaehmt());
        p.setItemInHand(HAND, ItemStack.EMPTY);
        p.interactOn(moosling, HAND);
        assertTrue(moosling.isOrderedToSit());
        p.interactOn(moosling, HAND);
        assertFalse(moosling.isOrderedToSit());

        // Only while idle does it stand upright, then it stays still for 60 ticks.
        moosling.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        host.tick(1000);
        assertEquals(0, moosling.getErdmaennchenTicks());
        moosling.getNavigation().stop();
        for (int i = 0; i < 3000 && moosling.getErdmaennchenTicks() == 0; i++) {
            host.tick(1);
        }
        assertEquals(MooslingEntity.ERDMAENNCHEN_DAUER, moosling.getErdmaennchenTicks());
        moosling.getNavigation().moveTo(9.5, 64.0, 0.5, 1.0);
        moosling.setDeltaMovement(0.2, 0.0, 0.0);
        host.tick(1);
        assertTrue(moosling.getNavigation().isDone());
        assertEquals(0.0, moosling.getDeltaMovement().x);
        host.tick(60);
        assertEquals(0, moosling.getErdmaennchenTicks());
    }

    @Test
    void zaehmenGelingtWennDerZufallNullAusDreiZieht() {
        zaehmeMitSaat(ModEntities.MOOSLING, Items.MOSS_CARPET);
    }

    /** Je Saat ein frisches Wesen: zahm genau dann, wenn nextInt(3) 0 gibt; das Futter ist immer weg. */
    static void zaehmeMitSaat(EntityType<? extends TamableAnimal> typ, Item futter) {
        Host host = Host.start();
        ServerPlayer p = host.join("Zaehmer");
        p.setItemInHand(HAND, new ItemStack(futter, 64));
        int zahm = 0;
        for (long saat = 0; saat < 30; saat++) {
            TamableAnimal tier = typ.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
            p.level().addFreshEntity(tier);
            tier.getRandom().setSeed(saat);
            p.interactOn(tier, HAND);
            boolean erwartet = RandomSource.create(saat).nextInt(3) == 0;
            assertEquals(erwartet, tier.isTame());
            assertEquals(erwartet, tier.isOwnedBy(p));
            assertEquals(erwartet ? (byte) 7 : (byte) 6, tier.entityEvents.getLast());
            zahm += erwartet ? 1 : 0;
        }
        assertEquals(34, p.getMainHandItem().getCount());
        assertTrue(zahm > 5 && zahm < 15);
    }
}
