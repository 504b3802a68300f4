// Stand-in of the host: Minecraft's ChunkGenerator; it generates nothing and knows only the structures placed.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jspecify.annotations.Nullable;

public class ChunkGenerator {
    private final List<Pair<BlockPos, Holder<Structure>>> placed = new ArrayList<>();

    /** Stand-in only: a structure stands at the position (see ServerLevel.placeStructureStandin). */
    public void placeStandin(Holder<Structure> structure, BlockPos pos) {
        placed.add(Pair.of(pos.immutable(), structure));
    }

    /**
     * The placed structure of the set nearest to the position (horizontal distance), within the
     * radius in chunks; null if none.
     */
    public @Nullable Pair<BlockPos, Holder<Structure>> findNearestMapStructure(
            ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnown) {
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        int grenze = radius * 16;
        for (Pair<BlockPos, Holder<Structure>> eintrag : placed) {
            BlockPos ort = eintrag.getFirst();
            int dx = ort.getX() - pos.getX();
            int dz = ort.getZ() - pos.getZ();
            if (!structures.contains(eintrag.getSecond()) || Math.abs(dx) > grenze || Math.abs(dz) > grenze) {
                continue;
            }
            double dist = (double) dx * dx + (double) dz * dz;
            if (dist < bestDist) {
                bestDist = dist;
                best = eintrag;
            }
        }
        return best;
    }
}
