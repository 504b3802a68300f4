/*
 * Drives the crown through gem handling and growth. The first test uses the crown while the
 * offhand holds emeralds, a diamond, nothing, or an item that is not a gem. It checks the
 * EDELSTEIN component, how many gems are taken, and whether the old gem returns to the inventory.
 * The second test wears a lapis crown, reads its effects, then kills an animal and six bosses to
 * show that only bosses raise KRONENSTUFE and that it stops at 5, where the effects grow.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C11 Smaragdkrone: Edelstein setzen, tauschen, herausnehmen; Tooltip; getragen Effekte; Bosse lassen sie bis Stufe 5 wachsen. */
class SmaragdkroneTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @Test
    void smaragdSetzenDiamantTauschenLeereHandNimmtHeraus() {
        Host host = Host.start();
        ServerPlayer p = host.join("Kroenchen");
        p.setItemInHand(HAND, new ItemStack(ModItems.SMARAGDKRONE));
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.EMERALD, 2));
        // krone is the stack held in the hand, so component changes made by using the item show up
        // through it.
        ItemStack krone = p.getMainHandItem();
        // Setting a gem takes one of the two emeralds from the offhand.
        assertEquals(InteractionResult.SUCCESS, host.use(p, HAND));
        assertEquals("smaragd", krone.get(ModKomponenten.EDELSTEIN));
        assertEquals(1, p.getOffhandItem().getCount());
        // Using again with the same gem in the offhand passes and keeps the last emerald.
        assertEquals(InteractionResult.PASS, host.use(p, HAND), "derselbe Stein verbraucht nichts");
        assertEquals(1, p.getOffhandItem().getCount());

        // A different gem swaps: the diamond is used up and the emerald goes back to the
        // inventory.
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.DIAMOND));
        host.use(p, HAND);
        assertEquals("diamant", krone.get(ModKomponenten.EDELSTEIN));
        assertTrue(p.getOffhandItem().isEmpty());
        assertTrue(p.getInventory().contains(s -> s.is(Items.EMERALD)), "der Smaragd kommt zurück");
        assertTrue(tooltip(krone).contains("Diamant: Widerstandskraft"));

        // With the offhand now empty, using the crown takes the gem out and returns it.
        host.use(p, HAND);
        assertNull(krone.get(ModKomponenten.EDELSTEIN));
        assertTrue(p.getInventory().contains(s -> s.is(Items.DIAMOND)));
        assertEquals(InteractionResult.PASS, host.use(p, HAND), "leere Krone, leere Hand");
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.MYZELFASER));
        // An item that is not a gem passes and leaves the crown empty.
        assertEquals(InteractionResult.PASS, host.use(p, HAND), "kein Edelstein");
        assertNull(krone.get(ModKomponenten.EDELSTEIN));
    }

    @Test
    void bosseLassenGetrageneKroneBisStufeFuenfWachsen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Bosstoeter");
        ItemStack krone = new ItemStack(ModItems.SMARAGDKRONE);
        // The gem is set directly on the stack before equipping, without going through use.
        krone.set(ModKomponenten.EDELSTEIN, "lapis");
        p.setItemSlot(EquipmentSlot.HEAD, krone);
        host.tick(20);
        // With no KRONENSTUFE, the lapis crown gives SPRUNGKRAFT at amplifier 0 and no WIDERSTAND.
        assertEquals(0, p.getEffect(ModEffekte.SPRUNGKRAFT).getAmplifier());
        assertFalse(p.hasEffect(ModEffekte.WIDERSTAND));
        assertTrue(p.hasEffect(ModEffekte.EILE) && p.hasEffect(ModEffekte.UNTERWASSERATMUNG));
        Mob tier = ModEntities.MOOSBOCK.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
        p.level().addFreshEntity(tier);
        // 10000 damage from a player attack kills in one hit and makes the player the attacker.
        tier.hurtServer(p.level(), p.damageSources().playerAttack(p), 10000.0F);
        // Killing an animal must leave the level component absent, not 0.
        assertNull(krone.get(ModKomponenten.KRONENSTUFE), "kein Boss");
        // Six boss kills against a cap of five: the extra kill shows the level never goes past 5.
        for (int i = 0; i < 6; i++) {
            Mob boss = ModEntities.AXOLOTL_KOENIG.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
            p.level().addFreshEntity(boss);
            boss.hurtServer(p.level(), p.damageSources().playerAttack(p), 10000.0F);
        }
        assertEquals(5, krone.get(ModKomponenten.KRONENSTUFE));
        assertTrue(tooltip(krone).contains("Stufe 5 von 5"));
        // After ticking at level 5, SPRUNGKRAFT rises to amplifier 1, and WIDERSTAND and
        // REGENERATION appear.
        host.tick(20);
        assertEquals(1, p.getEffect(ModEffekte.SPRUNGKRAFT).getAmplifier());
        assertTrue(p.hasEffect(ModEffekte.WIDERSTAND) && p.hasEffect(ModEffekte.REGENERATION));
    }

    /**
     * Collects the hover-text lines using an empty tooltip context and the default display, and
     * returns their text as one list string so callers can search any line with contains.
     */
    private static String tooltip(ItemStack stack) {
        List<Component> zeilen = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, zeilen::add, TooltipFlag.NORMAL);
        return zeilen.stream().map(Component::getString).toList().toString();
    }
}
