/*
 * Uses the fog orb among three mobs that target the player. Only the near monster may lose its
 * target and be blinded. The orb is used up once in survival but not in creative, and the use must
 * produce particles and sound.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C17 Nebelkugel: Monster bis 8 Blöcke verlieren ihr Ziel und erblinden 5 s, weiter weg und Tiere nicht. */
class NebelkugelTest {
    @Test
    void nebelBlendetNaheMonster() {
        Host host = Host.start();
        ServerPlayer p = host.join("Nebler");
        // Distances of 7 and 12 lie on either side of the eight-block radius. The animal at 2
        // blocks is inside the radius, so it tests the monster-only rule.
        Mob nah = wesen(p, ModEntities.SPORLING.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE), 7);
        Mob fern = wesen(p, ModEntities.SPORLING.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE), 12);
        Mob tier = wesen(p, ModEntities.MOOSBOCK.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE), 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NEBELKUGEL, 2));
        host.use(p, InteractionHand.MAIN_HAND);
        assertNull(nah.getTarget());
        // 100 ticks are the five seconds of blindness at 20 ticks per second.
        assertEquals(100, nah.getEffect(MobEffects.BLINDNESS).getDuration());
        assertSame(p, fern.getTarget());
        assertFalse(fern.hasEffect(MobEffects.BLINDNESS) || tier.hasEffect(MobEffects.BLINDNESS));
        assertEquals(1, p.getMainHandItem().getCount());
        // The level records particles and sounds, so these checks show that the use produced a
        // cloud particle and at least one sound.
        assertTrue(p.level().particles.contains("minecraft:cloud"));
        assertFalse(p.level().sounds.isEmpty());
        p.getAbilities().instabuild = true;
        host.use(p, InteractionHand.MAIN_HAND);
        assertEquals(1, p.getMainHandItem().getCount(), "Kreativ behält die Kugel");
    }

    /**
     * Places the mob the given distance along x from the player, makes it target the player, and
     * adds it to the level, so every mob starts with the player as its target.
     */
    private static Mob wesen(ServerPlayer p, Mob mob, double abstand) {
        mob.setPos(p.getX() + abstand, p.getY(), p.getZ());
        mob.setTarget(p);
        p.level().addFreshEntity(mob);
        return mob;
    }
}
