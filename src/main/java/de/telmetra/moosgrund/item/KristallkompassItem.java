/*
 * Tells the player which listed structure is closest in the current dimension. On the server, use
 * walks every Bauwerksliste entry for this dimension. For each one, suche turns the entry name
 * into a structure tag and asks the chunk generator for its nearest instance. The smallest squared
 * distance wins, and its coordinates go into a chat message. The cooldown is 60 ticks when nothing
 * is found and 120 when something is.
 */
package de.telmetra.moosgrund.item;

import com.mojang.datafixers.util.Pair;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.world.Bauwerksliste;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Kristallkompass: nennt das nächstgelegene Bauwerk aus der {@link Bauwerksliste}
 * in der aktuellen Dimension. Die Suche läuft nur auf dem Server.
 */
public class KristallkompassItem extends Item {

    public KristallkompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player spielerin, InteractionHand hand) {
        // The client reports success without searching, so only the server runs the costly
        // structure lookup.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos hier = spielerin.blockPosition();

        // Alle Bauwerke dieser Dimension abfragen und das nächstgelegene bestimmen.
        String bestName = null;
        BlockPos bestPos = null;
        // Starting at the largest double means the first structure found always replaces it.
        double bestDistSq = Double.MAX_VALUE;
        for (Bauwerksliste.Eintrag eintrag : Bauwerksliste.alle().values()) {
            if (!serverLevel.dimension().equals(eintrag.dimension())) {
                continue;
            }
            BlockPos pos = suche(serverLevel, eintrag.name(), hier);
            if (pos == null) {
                continue;
            }
            // Squared distances compare the same as real ones, so the square root waits until the
            // winner is known.
            double distSq = hier.distSqr(pos);
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                bestName = eintrag.name();
                bestPos = pos;
            }
        }

        if (bestName == null) {
            spielerin.sendSystemMessage(Component.literal(
                    "§7Der Kompass bleibt still. §8Hier in der Nähe ist nichts."));
            // Failing still costs a shorter 60-tick cooldown.
            spielerin.getCooldowns().addCooldown(spielerin.getItemInHand(hand), 60);
            return InteractionResult.SUCCESS;
        }

        // The cast drops the fraction: a squared distance of 1000 gives about 31.6 and is reported
        // as 31 blocks.
        int distanz = (int) Math.sqrt(bestDistSq);
        spielerin.sendSystemMessage(Component.literal("§b" + bestName + " §7liegt bei §f"
                + bestPos.getX() + ", " + bestPos.getZ() + " §7– rund " + distanz + " Blöcke."));
        spielerin.getCooldowns().addCooldown(spielerin.getItemInHand(hand), 120);
        return InteractionResult.SUCCESS;
    }

    /**
     * Returns null when the tag is not registered or no matching structure lies in range.
     */
    private static BlockPos suche(ServerLevel level, String name, BlockPos nahZuHause) {
        TagKey<net.minecraft.world.level.levelgen.structure.Structure> schild =
                TagKey.create(Registries.STRUCTURE, Moosgrund.id(name));
        Optional<HolderSet.Named<net.minecraft.world.level.levelgen.structure.Structure>> set =
                level.registryAccess().lookupOrThrow(Registries.STRUCTURE).get(schild);
        // A tag that the structure registry does not know yields an empty Optional, and the entry
        // is skipped.
        if (set.isEmpty()) {
            return null;
        }
        // Suchradius 64 Chunks, auch bereits entdeckte Bauwerke zählen
        Pair<BlockPos, Holder<net.minecraft.world.level.levelgen.structure.Structure>> treffer =
                level.getChunkSource().getGenerator().findNearestMapStructure(level, set.get(), nahZuHause, 64, false);
        // A null pair means no structure of the tag was found within 64 chunks.
        return treffer == null ? null : treffer.getFirst();
    }
}
