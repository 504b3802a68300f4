/*
 * Checks the difficulty setting stored on the overworld. Values are clamped to 0 to 2 on write and
 * on read, whichever dimension is used. A new boss has its maximum health and attack damage scaled
 * by the level on its first tick, and later changes leave bosses already scaled untouched. The
 * factors shown are 0.6 for sanft, 1 for normal and 1.5 for hart.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telmetra.moosgrund.dimension.ModDimensionen;
import de.telmetra.moosgrund.entity.MoosbossEntity;
import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D8 Schwierigkeit: an der Oberwelt gespeichert, begrenzt auf 0 bis 2, Bosse genau einmal skaliert. */
class SchwierigkeitTest {

    /**
     * Spawns a boss in the overworld at 6.5, 64, 0.5; each call adds a new one.
     */
    private static MoosbossEntity boss(Host host) {
        MoosbossEntity boss = ModEntities.MOOSBOSS.create(host.server.overworld(), EntitySpawnReason.SPAWN_ITEM_USE);
        boss.setPos(6.5, 64.0, 0.5);
        host.server.overworld().addFreshEntity(boss);
        return boss;
    }

    @Test
    void bosseWerdenEinmalSkaliert() {
        Host host = Host.start();
        ServerPlayer op = host.join("Spielleiter");
        host.server.getPlayerList().setOpStandin(op, true);
        // The operator status granted above is needed for this change to be stored.
        host.command(op, "/moosgrund schwierigkeit hart");
        MoosbossEntity hart = boss(host);
        // Base values are read before any tick, since scaling only happens once the boss ticks.
        double leben = hart.getMaxHealth();
        double schaden = hart.getAttributeValue(Attributes.ATTACK_DAMAGE);
        host.tick(1);
        assertEquals(leben * 1.5, hart.getMaxHealth(), 1e-3);
        // Current health is raised to the scaled maximum, not left at the base value.
        assertEquals(hart.getMaxHealth(), hart.getHealth(), 1e-3);
        assertEquals(schaden * 1.5, hart.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-3);
        host.command(op, "/moosgrund schwierigkeit sanft");
        MoosbossEntity sanft = boss(host);
        host.tick(5);
        // Five more ticks under sanft leave the first boss at 1.5 times its base, so a boss is
        // scaled only once.
        assertEquals(leben * 1.5, hart.getMaxHealth(), 1e-3);
        assertEquals(leben * 0.6, sanft.getMaxHealth(), 1e-3);
        host.command(op, "/moosgrund schwierigkeit normal");
        MoosbossEntity normal = boss(host);
        host.tick(1);
        // The normal boss was already handled with factor 1 on its first tick, so switching back
        // to hart leaves it at base health.
        host.command(op, "/moosgrund schwierigkeit hart");
        host.tick(1);
        assertEquals(leben, normal.getMaxHealth(), 1e-3);
    }

    @Test
    void stufeWirdBegrenzt() {
        Host host = Host.start();
        ServerLevel moos = host.server.getLevel(ModDimensionen.MOOSDIMENSION);
        // Writing through the moss dimension lands on the overworld; -3 is clamped to 0 and 9 to
        // 2.
        ModAnhaenge.setzeSchwierigkeit(moos, -3);
        assertEquals(0, ModAnhaenge.ziel(host.server.overworld()).getAttached(ModAnhaenge.SCHWIERIGKEIT));
        ModAnhaenge.setzeSchwierigkeit(moos, 9);
        assertEquals(2, ModAnhaenge.schwierigkeit(host.server.overworld()));
        // A value stored directly outside the range is clamped on read as well.
        ModAnhaenge.ziel(host.server.overworld()).setAttached(ModAnhaenge.SCHWIERIGKEIT, -5);
        assertEquals(0, ModAnhaenge.schwierigkeit(moos));
    }
}
