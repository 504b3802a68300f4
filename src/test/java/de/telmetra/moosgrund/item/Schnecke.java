/*
 * Helper for the item tests: spawns a Moosschnecke at the given x and z at height 64 and returns
 * it to use as a target.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

/** Hilfe der Gegenstand-Tests: eine Moosschnecke als Ziel neben den Spieler setzen. */
final class Schnecke {
    private Schnecke() {
    }

    /**
     * The position is set before the mob is added, so it enters the level at its final spot; the
     * spawn reason is MOB_SUMMONED.
     */
    static Mob setze(ServerPlayer spieler, double x, double z) {
        Mob wesen = ModEntities.MOOSSCHNECKE.create(spieler.level(), EntitySpawnReason.MOB_SUMMONED);
        wesen.setPos(x, 64, z);
        spieler.level().addFreshEntity(wesen);
        return wesen;
    }
}
