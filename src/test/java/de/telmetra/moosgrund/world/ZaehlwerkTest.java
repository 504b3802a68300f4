/*
 * Checks the mod's custom statistics for bosses defeated and hidden chests found. A boss kill
 * credited to the player counts, adds reputation and sets off fireworks; a kill by other damage
 * does not count. A chest with the versteck loot table counts and gives reputation only on its
 * first opening, though it still opens every time.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D6 Zählwerk: besiegte Bosse und gefundene Verstecke. */
class ZaehlwerkTest {

    /**
     * Reads a custom statistic the player has been awarded, or 0 if it was never awarded.
     */
    private static int statistik(ServerPlayer spieler, Identifier id) {
        return spieler.awardedStats.getOrDefault(Stats.CUSTOM.get(id, StatFormatter.DEFAULT), 0);
    }

    @Test
    void bossSiegZaehltMitFeuerwerk() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Held");
        // Four bosses with the moss boss twice; every one is killed with a single overwhelming
        // hit.
        var bosse = List.of(ModEntities.MOOSBOSS, ModEntities.AXOLOTL_KOENIG, ModEntities.SPORENKOENIGIN, ModEntities.MOOSBOSS);
        for (int i = 0; i < bosse.size(); i++) {
            Mob boss = bosse.get(i).create(welt, EntitySpawnReason.SPAWN_ITEM_USE);
            boss.setPos(4.5, 64.0, 0.5);
            welt.addFreshEntity(boss);
            // The last boss falls without the player's help.
            boss.hurtServer(welt, i < 3 ? spieler.damageSources().playerAttack(spieler) : new DamageSource("fall", null), 100000F);
            assertTrue(boss.isDeadOrDying());
        }
        // Three credited kills count, including the repeated moss boss; the final fall death does
        // not.
        assertEquals(3, statistik(spieler, ModStatistik.BOSSE_BESIEGT));
        assertEquals(45, Ansehen.punkte(spieler));
        assertTrue(welt.sounds.stream().anyMatch(s -> s.contains("firework")));
        // Nine firework particles are recorded across the credited kills.
        assertEquals(9, welt.particles.stream().filter(p -> p.contains("firework")).count());
    }

    @Test
    void versteckZaehltNurBeimErstenOeffnen() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        ServerPlayer spieler = host.join("Sucher");
        BlockPos ort = new BlockPos(2, 64, 0);
        welt.setBlockAndUpdate(ort, Blocks.CHEST.defaultBlockState());
        ((ChestBlockEntity) welt.getBlockEntity(ort)).setLootTable(ResourceKey.create(
                ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table")),
                Identifier.fromNamespaceAndPath("moosgrund", "chests/versteck")));
        host.useOn(spieler, InteractionHand.MAIN_HAND, ort, Direction.UP);
        // Opening the same chest twice must still count once and award 2 reputation only once.
        host.useOn(spieler, InteractionHand.MAIN_HAND, ort, Direction.UP);
        assertEquals(1, statistik(spieler, ModStatistik.VERSTECKE_GEFUNDEN));
        assertEquals(2, Ansehen.punkte(spieler));
        // Even when nothing is counted, the interaction still opens a container menu.
        assertTrue(spieler.containerMenu != null);
    }
}
