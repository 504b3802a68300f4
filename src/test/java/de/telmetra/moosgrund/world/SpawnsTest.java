/*
 * Verifies the spawn setup of the mod's creatures. Every entity type in the mod namespace except
 * six listed ones must have a spawn placement rule. Each Bauplan kind (WASSER, TIER, UNHOLD,
 * FLIEGER) must be accepted only at its matching prepared position. The biome spawns added through
 * Fabric's BiomeModifications must equal an exact list of category, weight, group size and biome
 * tags.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModEntities;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D10 Startregeln und Biom-Spawns jedes Wesens. */
class SpawnsTest {

    /**
     * Asks the vanilla SpawnPlacements rules whether this type may spawn at ort, using STRUCTURE
     * as the spawn reason.
     */
    private static boolean darf(ServerLevel welt, EntityType<?> typ, BlockPos ort) {
        return SpawnPlacements.checkSpawnRules(typ, welt, EntitySpawnReason.STRUCTURE, ort, welt.getRandom());
    }

    @Test
    void jedesWesenHatStartregelUndWaldSpawns() {
        Host host = Host.start();
        ServerLevel welt = host.server.overworld();
        Set<String> ohne = Set.of("sporenbombe", "sporenkugel", "moosboss", "axolotl_koenig", "sporenkoenigin", "axolotl_haendler");
        // For every mod entity, having a placement type must be exactly the opposite of being
        // listed in ohne.
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(Moosgrund.MOD_ID)).forEach(id ->
                assertEquals(!ohne.contains(id.getPath()), SpawnPlacements.getPlacementType(BuiltInRegistries.ENTITY_TYPE.getValue(id)) != null, id.toString()));
        // Grass in daylight, and below it a dark cave floor.
        welt.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        welt.setBlockAndUpdate(new BlockPos(0, 39, 0), ModBlocks.MOOSBRICK.defaultBlockState());
        // The water block at 5, 64, 0 is the spot where WASSER creatures, and only they, may
        // spawn.
        welt.setBlockAndUpdate(new BlockPos(5, 64, 0), Blocks.WATER.defaultBlockState());
        for (var eintrag : ModEntities.bauplaene().entrySet()) {
            Bauplan.Art art = eintrag.getValue().art();
            // Four positions stand for the kinds: water for WASSER, the grass top for TIER and
            // FLIEGER, the cave floor for UNHOLD and FLIEGER, and open air at y 80 for FLIEGER
            // alone.
            assertEquals(art == Bauplan.Art.WASSER, darf(welt, eintrag.getKey(), new BlockPos(5, 64, 0)), eintrag.getValue().name());
            assertEquals(art == Bauplan.Art.TIER || art == Bauplan.Art.FLIEGER, darf(welt, eintrag.getKey(), new BlockPos(0, 64, 0)), eintrag.getValue().name());
            assertEquals(art == Bauplan.Art.UNHOLD || art == Bauplan.Art.FLIEGER, darf(welt, eintrag.getKey(), new BlockPos(0, 40, 0)), eintrag.getValue().name());
            assertEquals(art == Bauplan.Art.FLIEGER, darf(welt, eintrag.getKey(), new BlockPos(0, 80, 0)), eintrag.getValue().name());
        }
        // Spot checks: Sporling may spawn in mid-air, Moosling may not.
        assertTrue(darf(welt, ModEntities.SPORLING, new BlockPos(0, 80, 0)));
        assertFalse(darf(welt, ModEntities.MOOSLING, new BlockPos(0, 80, 0)));
        // Only these six tags are probed; each selector is given a test that accepts just one tag
        // at a time.
        List<TagKey<Biome>> tags = List.of(BiomeTags.IS_FOREST, BiomeTags.IS_TAIGA, BiomeTags.IS_JUNGLE,
                BiomeTags.IS_RIVER, BiomeTags.IS_OCEAN, BiomeTags.IS_MOUNTAIN);
        // Each added spawn is rendered as path, category, weight, group range and the tags that
        // select it. One list comparison therefore checks every value and the order in which the
        // spawns were added.
        List<String> spawns = BiomeModifications.addedSpawns().stream().map(s -> BuiltInRegistries.ENTITY_TYPE.getKey(s.type()).getPath()
                + " " + s.category() + " " + s.weight() + " " + s.minGroupSize() + "-" + s.maxGroupSize() + " "
                + tags.stream().filter(t -> s.selector().test(t::equals)).map(t -> t.location().getPath()).toList()).toList();
        // The expected order must equal the order in which the spawns were registered.
        assertEquals(List.of("moosling CREATURE 8 2-4 [is_forest, is_taiga, is_jungle]",
                "moosschnecke CREATURE 5 1-3 [is_forest, is_taiga, is_jungle]",
                "moosbock CREATURE 6 2-4 [is_forest, is_taiga, is_jungle]",
                "moosbiene AMBIENT 12 2-4 [is_forest, is_jungle]",
                "wurzelhund CREATURE 6 1-2 [is_forest]",
                "leuchtkaefer AMBIENT 14 2-5 [is_taiga, is_mountain]",
                "kristallfalter AMBIENT 8 1-3 [is_mountain]",
                "moosfisch WATER_AMBIENT 18 3-6 [is_river, is_ocean]",
                "schleimschnecke CREATURE 10 1-3 [is_jungle]",
                "tiefenschreck MONSTER 5 1-2 [is_mountain]"), spawns);
    }
}
