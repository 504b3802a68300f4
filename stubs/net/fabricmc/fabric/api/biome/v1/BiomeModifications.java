// Stand-in of the host: Fabric's BiomeModifications; world generation is not rebuilt, so added spawns are recorded.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class BiomeModifications {
    private static final List<AddedSpawn> SPAWNS = Collections.synchronizedList(new ArrayList<>());

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category,
            EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new AddedSpawn(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    /** Stand-in only: every spawn added so far, in order. */
    public static List<AddedSpawn> addedSpawns() {
        return List.copyOf(SPAWNS);
    }

    /** Stand-in only: one recorded addSpawn call. */
    public record AddedSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
            int weight, int minGroupSize, int maxGroupSize) {
    }
}
