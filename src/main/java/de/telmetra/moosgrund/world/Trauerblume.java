package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.registry.ModBlocks;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

/**
 * An deinem Todesort wächst die Trauerblume.
 */
public final class Trauerblume {

    private Trauerblume() {
    }

    public static void initialize() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only server-side players qualify; every other dying entity is ignored.
            if (entity instanceof ServerPlayer spieler
                    && spieler.level() instanceof ServerLevel server) {
                // Todesort merken, bevor die Blume gesetzt wird.
                ModAnhaenge.merkeTodesort(spieler);
                // The flower goes at the block position of the body, or up to three blocks higher.
                pflanze(server, spieler.blockPosition());
                spieler.sendSystemMessage(Component.literal("§7An deinem Todesort wächst eine Trauerblume. §8/moosgrund todesort"));
            }
        });
    }

    private static void pflanze(ServerLevel level, BlockPos ort) {
        // No flower where the player died in water; water would count as replaceable below.
        if (level.getBlockState(ort).is(Blocks.WATER)) {
            return;
        }
        // Bis zu drei Blöcke über dem Todesort einen freien Platz auf festem Grund suchen.
        for (int hoch = 0; hoch <= 3; hoch++) {
            var pos = ort.above(hoch);
            // Once a position is out of bounds, any higher one would be too, so the search ends.
            if (!level.isInWorldBounds(pos)) {
                return;
            }
            // Replaceable blocks such as grass count as free and are overwritten by the flower.
            boolean frei = level.getBlockState(pos).isAir() || level.getBlockState(pos).canBeReplaced();
            // The block below must render as a full solid block, so the flower never stands on air
            // or partial blocks.
            boolean grund = level.getBlockState(pos.below()).isSolidRender();
            if (frei && grund) {
                level.setBlockAndUpdate(pos, ModBlocks.TRAUERBLUME.defaultBlockState());
                return;
            }
        }
    }

}
