/*
 * Registers where each of the mod's creatures may start, then adds three of them to the natural
 * spawn lists of overworld biomes. SpawnPlacements.register binds a placement type, a heightmap
 * and a check predicate to an entity type. The six fixed calls come first, and the loop then
 * covers every entry of ModEntities.bauplaene() by its art. BiomeModifications.addSpawn only
 * decides in which biomes and how often a type is tried, while the registered predicate still
 * decides each single attempt.
 */
package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.registry.ModEntities;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Verteilt die Kreaturen über die Oberwelt und legt fest, wo jedes Wesen erscheinen darf.
 */
public final class ModSpawns {

    private ModSpawns() {
    }

    /**
     * Called once at startup. Every registration here uses MOTION_BLOCKING_NO_LEAVES, so ground
     * spawns are placed on the topmost block that blocks motion, with leaves ignored.
     */
    public static void initialize() {
        // Erlaubte Startorte je Wesen.
        SpawnPlacements.register(ModEntities.MOOSLING, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules);
        SpawnPlacements.register(ModEntities.MOOSSCHNECKE, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules);
        SpawnPlacements.register(ModEntities.MOOSBOCK, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules);

        // Axolotl-Diener, Sporling und Moosgolem bekommen keine Einschränkung ihres Startorts.
        SpawnPlacements.register(ModEntities.AXOLOTL_DIENER, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, accessor, reason, pos, source) -> true);
        // A predicate that always returns true adds no condition of its own, but the ON_GROUND
        // placement type still applies its ground check.
        SpawnPlacements.register(ModEntities.SPORLING, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, accessor, reason, pos, source) -> true);
        SpawnPlacements.register(ModEntities.MOOSGOLEM, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, accessor, reason, pos, source) -> true);

        // Moosling, Moosschnecke und Moosbock erscheinen in Wald, Taiga und Dschungel.
        var wald = BiomeSelectors.tag(BiomeTags.IS_FOREST)
                .or(BiomeSelectors.tag(BiomeTags.IS_TAIGA))
                .or(BiomeSelectors.tag(BiomeTags.IS_JUNGLE));
        // The arguments are weight, minimum and maximum group size. The Moosling gets weight 8 and
        // groups of 2 to 4, the highest weight of the three, and wald matches any biome tagged
        // forest, taiga or jungle.
        BiomeModifications.addSpawn(wald, MobCategory.CREATURE, ModEntities.MOOSLING, 8, 2, 4);
        BiomeModifications.addSpawn(wald, MobCategory.CREATURE, ModEntities.MOOSSCHNECKE, 5, 1, 3);
        BiomeModifications.addSpawn(wald, MobCategory.CREATURE, ModEntities.MOOSBOCK, 6, 2, 4);

        // Jedes Wesen aus den Bauplänen nach seiner Art: Wasserwesen im Wasser, Flieger in der Luft,
        // Unholde nach den Monsterregeln, alle anderen nach den Tierregeln.
        for (var eintrag : ModEntities.bauplaene().entrySet()) {
            // The rule is picked by the blueprint's art, and any art other than WASSER, FLIEGER or
            // UNHOLD falls through to the animal rules under default.
            switch (eintrag.getValue().art()) {
                // Water creatures pass only when the block at the spawn position is water, so a
                // spot on land or in air fails.
                case WASSER -> SpawnPlacements.register((EntityType) eintrag.getKey(), SpawnPlacementTypes.IN_WATER,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        (type, w, reason, pos, rng) -> w.getBlockState(pos).is(Blocks.WATER));
                // Flyers have no placement restriction, and their only condition is that the block
                // at the position is air.
                case FLIEGER -> SpawnPlacements.register((EntityType) eintrag.getKey(), SpawnPlacementTypes.NO_RESTRICTIONS,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        (type, w, reason, pos, rng) -> w.getBlockState(pos).isAir());
                // Monster::checkMonsterSpawnRules adds the vanilla monster conditions, such as
                // difficulty and darkness, on top of the ground placement.
                case UNHOLD -> SpawnPlacements.register((EntityType) eintrag.getKey(), SpawnPlacementTypes.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules);
                default -> SpawnPlacements.register((EntityType) eintrag.getKey(), SpawnPlacementTypes.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules);
            }
        }
    }

}
