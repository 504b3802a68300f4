/*
 * Checks worn and held gear through a Host-driven server. Each test starts its own Host, joins
 * players, puts items into equipment slots, advances ticks, and then asserts on status effects,
 * health and chat messages. The first test uses two players so that each one's effects can be
 * checked against the other's gear. The second adds armour pieces one at a time. The third lets a
 * golem attack a player holding the shield in the offhand, both before and after the shield is
 * raised.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C20 Getragene und gehaltene Ausrüstung: Helm, Maske, Herzen, Schuppenset; das Schuppenschild vergiftet den Angreifer. */
class ModFaehigkeitenTest {
    @Test
    void helmMaskeUndHerzenWirkenGetragenUndGehalten() {
        Host host = Host.start();
        ServerPlayer taucher = host.join("Taucher");
        ServerPlayer maske = host.join("Maske");
        taucher.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.TAUCHERHELM));
        taucher.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.MOOSGRUND_HERZ));
        maske.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SPORENMASKE));
        maske.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SPORENHERZ));
        // Poison and nausea are added before ticking so that the later check can show the mask or
        // the held heart removes them; without them that assertFalse would pass trivially.
        maske.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0));
        maske.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 400, 0));
        // Health starts at 10 so that regeneration has room to heal; at full health the later
        // check for 12 could never be met.
        taucher.setHealth(10F);
        host.tick(20);
        assertTrue(taucher.hasEffect(MobEffects.WATER_BREATHING) && taucher.hasEffect(MobEffects.REGENERATION));
        assertTrue(taucher.hasEffect(MobEffects.SATURATION) && taucher.hasEffect(MobEffects.SPEED));
        assertFalse(maske.hasEffect(MobEffects.POISON) || maske.hasEffect(MobEffects.NAUSEA));
        assertTrue(maske.hasEffect(MobEffects.NIGHT_VISION) && maske.hasEffect(MobEffects.RESISTANCE));
        // Cross-check: the effects of one player's gear must not reach the other player.
        assertFalse(maske.hasEffect(MobEffects.WATER_BREATHING) || taucher.hasEffect(MobEffects.NIGHT_VISION));
        host.tick(100);
        assertEquals(12F, taucher.getHealth(), "Regeneration I heilt alle 50 Takte");
        // Night vision must keep more than 200 ticks of duration, so the gear has to renew it with
        // a long duration and not let it run low.
        assertTrue(maske.getEffect(MobEffects.NIGHT_VISION).getDuration() > 200, "sonst flackert die Nachtsicht");
    }

    @Test
    void schuppensetNurVollstaendig() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schuppig");
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SMARAGDKRONE));
        Item[] teile = {ModItems.SCHUPPENPANZER, ModItems.SCHUPPENBEINSCHUTZ, ModItems.SCHUPPENSTIEFEL};
        EquipmentSlot[] plaetze = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Before each new piece, 200 ticks pass without Dolphin's Grace. So the crown alone, then
        // crown plus chest, then crown plus chest and legs all count as incomplete.
        for (int i = 0; i < 3; i++) {
            host.tick(200);
            assertFalse(p.hasEffect(MobEffects.DOLPHINS_GRACE), "unvollständig");
            p.setItemSlot(plaetze[i], new ItemStack(teile[i]));
        }
        host.tick(200);
        assertTrue(p.hasEffect(MobEffects.DOLPHINS_GRACE) && p.hasEffect(MobEffects.RESISTANCE));
        // Completing the set also sends a chat message, and it must be the most recent one.
        assertTrue(p.messages.getLast().getString().contains("Schuppenset vollständig"));
    }

    @Test
    void schuppenschildVergiftetDenAngreifer() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schildtraeger");
        Mob golem = ModEntities.MOOSGOLEM.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
        p.level().addFreshEntity(golem);
        p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.SCHUPPENSCHILD));
        // The first hit lands while the shield is only held, not raised, and must not poison the
        // golem.
        golem.doHurtTarget(p.level(), p);
        assertFalse(golem.hasEffect(MobEffects.POISON), "nicht erhoben, kein Gift");
        // Using the offhand raises the shield. The second hit is then blocked, leaving health
        // unchanged, and the golem gets poison for 100 ticks.
        host.use(p, InteractionHand.OFF_HAND);
        // Health is read after raising the shield, so the comparison covers only the second
        // attack.
        float leben = p.getHealth();
        golem.doHurtTarget(p.level(), p);
        assertEquals(leben, p.getHealth());
        assertEquals(100, golem.getEffect(MobEffects.POISON).getDuration());
    }
}
