package de.telmetra.moosgrund.client;

import de.telmetra.moosgrund.registry.ModBlocks;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fußspuren bei Bewegung auf weichem Untergrund — kleine,
 * dezente Partikel, die im Takt der Schritte unter dem Spieler liegen.
 * Rein client-seitig: Partikel zeigen Effekte an, sie ändern keine Blöcke.
 */
public final class Fussspuren {
    private Fussspuren() {}

    /** So weit muss man gelaufen sein, bis der Fuß einen neuen Abdruck setzt. */
    private static final double SCHRITTWEITE = 1.1;

    /**
     * NaN means no position has been recorded yet. The first valid tick only records the position
     * and draws nothing.
     */
    private static double letzteX = Double.NaN;
    private static double letzteZ = Double.NaN;

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            LocalPlayer player = mc.player;
            // The position is not updated while airborne or spectating. After landing, the
            // distance is measured from the last recorded footprint.
            if (player == null || mc.level == null
                    || !player.onGround() || player.isSpectator()) {
                return;
            }
            if (Double.isNaN(letzteX)) {
                letzteX = player.getX();
                letzteZ = player.getZ();
                return;
            }
            // Only horizontal distance counts; height changes are ignored. Moving 1.0 in X and 0.5
            // in Z gives about 1.118, which is at least 1.1, so a footprint is set.
            if (Math.hypot(player.getX() - letzteX, player.getZ() - letzteZ)
                    < SCHRITTWEITE) {
                return;
            }
            // The position is reset even on hard ground, so a footprint on soft ground needs a
            // full step after stepping onto it.
            letzteX = player.getX();
            letzteZ = player.getZ();

            BlockPos unter = player.getOnPos();
            BlockState boden = mc.level.getBlockState(unter);
            if (!istWeich(boden)) return;
            spure(mc, player, boden);
        });
    }

    /** Alles, was unter einem Fuß nachgibt oder Moos ist. */
    private static boolean istWeich(BlockState boden) {
        return boden.is(BlockTags.REPLACEABLE_BY_TREES)
                || boden.is(Blocks.MOSS_BLOCK)
                || boden.is(Blocks.MOSS_CARPET)
                || boden.is(Blocks.GRASS_BLOCK)
                || boden.is(Blocks.PALE_MOSS_BLOCK)
                || boden.is(ModBlocks.MOOSTEPPICH);
    }

    private static void spure(Minecraft mc, LocalPlayer player, BlockState boden) {
        for (int i = 0; i < 4; i++) {
            // The same offset is applied to X and Z, so the four particles lie on one diagonal,
            // within ±0.2 of the player, just above the feet (on a carpet too).
            double d = (player.getRandom().nextDouble() - 0.5) * 0.4;
            mc.level.addParticle(
                    new BlockParticleOption(ParticleTypes.BLOCK, boden),
                    player.getX() + d, player.getY() + 0.02, player.getZ() + d,
                    0, 0.02, 0);
        }
    }
}
