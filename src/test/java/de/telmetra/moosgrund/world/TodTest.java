/*
 * Covers what happens on death. A mourning flower is placed at the death spot, or up to three
 * blocks higher when that is blocked. /moosgrund todesort reports the recorded position and
 * dimension. A life totem held in either hand saves the player from a lethal hit, one totem per
 * save. Each save consumes the totem, leaves the player at 8 health and grants the REGENERATION
 * and FEUERSCHUTZ effects.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D5 Trauerblume und Todesort, C21 Lebenstotem. */
class TodTest {

    /**
     * Lays moss brick at x from y 63 up to 63 + fest, then kills a player standing at y 64 with
     * 100 fall damage. With fest = 0 only the floor at 63 is set; with fest = 3 blocks fill 64 to
     * 66, so the first free block is 67.
     */
    private static ServerPlayer stirbt(Host host, String name, int x, int fest) {
        ServerLevel welt = host.server.overworld();
        for (int y = 63; y < 64 + fest; y++) {
            welt.setBlockAndUpdate(new BlockPos(x, y, 0), ModBlocks.MOOSBRICK.defaultBlockState());
        }
        ServerPlayer spieler = host.join(name);
        spieler.setPos(x + 0.5, 64.0, 0.5);
        spieler.hurtServer(welt, new DamageSource("fall", null), 100F);
        return spieler;
    }

    @Test
    void todLaesstTrauerblumeUndTodesort() {
        Host host = Host.start();
        ServerPlayer spieler = stirbt(host, "Pechvogel", 3, 0);
        assertTrue(spieler.isDeadOrDying());
        // With open air above the floor, the flower goes right at the death spot, y 64.
        assertTrue(host.server.overworld().getBlockState(new BlockPos(3, 64, 0)).is(ModBlocks.TRAUERBLUME));
        host.command(spieler, "/moosgrund todesort");
        // The report gives the block coordinates of the death and the id of its dimension.
        assertEquals("§7Dein letzter Todesort: §fX 3 / Y 64 / Z 0 §7in minecraft:overworld",
                spieler.messages.get(spieler.messages.size() - 1).getString());
    }

    @Test
    void blumeSuchtBisDreiBloeckeHoeher() {
        Host host = Host.start();
        stirbt(host, "ImFels", 0, 3);
        assertTrue(host.server.overworld().getBlockState(new BlockPos(0, 67, 0)).is(ModBlocks.TRAUERBLUME));
        // With fest = 4 the first free block is 68, four above the spot and beyond the search, so
        // no flower appears from y 64 to 68.
        stirbt(host, "Verschuettet", 5, 4);
        for (int y = 64; y <= 68; y++) {
            assertFalse(host.server.overworld().getBlockState(new BlockPos(5, y, 0)).is(ModBlocks.TRAUERBLUME));
        }
    }

    @Test
    void lebenstotemRettetEinmalJeTotem() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Glueckspilz");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEBENSTOTEM));
        spieler.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.LEBENSTOTEM));
        // 100 damage would be lethal; the totem leaves the player at 8 health instead.
        spieler.hurtServer(host.server.overworld(), new DamageSource("fall", null), 100F);
        assertEquals(8F, spieler.getHealth());
        host.tick(1);
        assertTrue(spieler.isAlive());
        // The main hand totem is used first, and the off hand one remains.
        assertTrue(spieler.getMainHandItem().isEmpty() && !spieler.getOffhandItem().isEmpty());
        assertTrue(spieler.hasEffect(ModEffekte.REGENERATION) && spieler.hasEffect(ModEffekte.FEUERSCHUTZ));
        assertTrue(spieler.messages.get(spieler.messages.size() - 1).getString().contains("Lebenstotem rettet dich"));
        assertTrue(host.server.overworld().sounds.stream().anyMatch(s -> s.contains("totem")));
        // The second lethal hit uses up the off hand totem; with none left, the third one kills.
        spieler.hurtServer(host.server.overworld(), new DamageSource("fall", null), 100F);
        assertTrue(!spieler.isDeadOrDying() && spieler.getOffhandItem().isEmpty());
        spieler.hurtServer(host.server.overworld(), new DamageSource("fall", null), 100F);
        assertTrue(spieler.isDeadOrDying());
    }
}
