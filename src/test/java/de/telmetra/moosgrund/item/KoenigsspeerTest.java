/*
 * A player holding the spear in the main hand attacks a Moosbock created in code. The test checks
 * the target for 60 ticks of slowness at amplifier 1 and the attacker for healing.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C15 Königsspeer: der Treffer verlangsamt das Ziel 3 s, der verletzte Träger heilt ein halbes Herz. */
class KoenigsspeerTest {
    @Test
    void trefferVerlangsamtZielUndHeiltTraeger() {
        Host host = Host.start();
        ServerPlayer p = host.join("Speertraeger");
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOENIGSSPEER));
        // Starting at 10 health leaves room to heal, and one hit raises it to 11, a gain of 1.0.
        p.setHealth(10.0F);
        // The target is created and added directly, without a spawn egg.
        Mob ziel = ModEntities.MOOSBOCK.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE);
        p.level().addFreshEntity(ziel);
        p.attack(ziel);
        assertEquals(60, ziel.getEffect(MobEffects.SLOWNESS).getDuration());
        assertEquals(1, ziel.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(11.0F, p.getHealth());
    }
}
