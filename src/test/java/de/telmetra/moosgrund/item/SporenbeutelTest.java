/*
 * Uses the spore pouch on the floor beside three moving mobs. It checks that only the near monster
 * is slowed and loses its horizontal motion, and that one pouch is used.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C2 Sporenbeutel: Monster im Umkreis bleiben stehen. */
class SporenbeutelTest {

    /**
     * Spawns a mob of the given type at x, z 0.5 with a set motion, so the test can see which
     * parts of the motion the pouch clears.
     */
    private static Mob setze(ServerPlayer spieler, EntityType<? extends Mob> typ, double x) {
        Mob wesen = typ.create(spieler.level(), EntitySpawnReason.MOB_SUMMONED);
        wesen.setPos(x, 64, 0.5);
        // x and z are nonzero and y points down; the later checks expect x cleared while y stays
        // at -0.1.
        wesen.setDeltaMovement(0.3, -0.1, 0.3);
        spieler.level().addFreshEntity(wesen);
        return wesen;
    }

    @Test
    void beutelHaeltMonsterImUmkreisAn() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Jaeger");
        // A near monster at 6.5 and a far one at 12.5 put the pouch's radius somewhere between
        // them.
        Mob nah = setze(spieler, ModEntities.SPORLING, 6.5);
        Mob fern = setze(spieler, ModEntities.SPORLING, 12.5);
        // The snail at 2.5 is closest of all, so only its kind can explain why it is spared.
        Mob tier = setze(spieler, ModEntities.MOOSSCHNECKE, 2.5);
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPORENBEUTEL, 2));

        host.useOn(spieler, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0), Direction.UP);
        MobEffectInstance lahm = nah.getEffect(ModEffekte.LANGSAMKEIT);
        assertEquals(10, lahm.getAmplifier());
        assertEquals(100, lahm.getDuration());
        assertEquals(0.0, nah.getDeltaMovement().x);
        // Only horizontal motion is cleared; the vertical part keeps its value.
        assertEquals(-0.1, nah.getDeltaMovement().y);
        assertFalse(fern.hasEffect(ModEffekte.LANGSAMKEIT));
        assertFalse(tier.hasEffect(ModEffekte.LANGSAMKEIT));
        assertEquals(1, spieler.getMainHandItem().getCount());
    }
}
