// Stand-in of the host: Minecraft's SpawnPlacements, the spawn rule registered for each entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jspecify.annotations.Nullable;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATEN = new HashMap<>();

    /** Registers (or replaces) the rule of a type. */
    public static <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement,
                                               Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATEN.put(type, new Data<>(placement, heightmap, predicate));
    }

    /** The placement type registered for the entity type, or null. */
    public static @Nullable SpawnPlacementType getPlacementType(EntityType<?> type) {
        Data<?> daten = DATEN.get(type);
        return daten == null ? null : daten.placement();
    }

    /** Asks the registered rule of the type; a type without a rule may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
                                                             EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Data<T> daten = (Data<T>) DATEN.get(type);
        return daten == null || daten.predicate().test(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos,
                     RandomSource random);
    }

    private record Data<T extends Entity>(SpawnPlacementType placement, Heightmap.Types heightmap,
                                          SpawnPredicate<T> predicate) {
    }
}
