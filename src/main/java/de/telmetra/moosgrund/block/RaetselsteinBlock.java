/*
 * Turns each stone into a four-state dial and opens nearby barrier blocks when the surrounding
 * stones agree. A server-side click advances the ZEICHEN state, plays a click whose pitch rises
 * with the symbol, and runs pruefe around the clicked stone. pruefe scans a 21-block cube for
 * stones and quits at the first one whose symbol differs from the first found, or when fewer than
 * three exist. It then removes every RAETSELRIEGEL in a 25-block cube. The sound, the chat message
 * and 5 reputation through Ansehen.gib follow only if at least one barrier was removed, so
 * clicking an already solved group rewards nothing again.
 */
package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.world.Ansehen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/** Rätselstein: Rechtsklick schaltet das Zeichen (0–3) weiter. Zeigen alle
 *  Rätselsteine in der Nähe – mindestens drei – dasselbe Zeichen, verschwinden
 *  die Rätselriegel im Umkreis. */
public class RaetselsteinBlock extends Block {

    /**
     * Symbol state 0 to 3, kept in the block state, so it is saved with the world and synced to
     * clients without a block entity.
     */
    public static final IntegerProperty ZEICHEN = IntegerProperty.create("zeichen", 0, 3);

    /**
     * SUCHWEITE 10 covers offsets −10 to 10, a cube of 21³ = 9261 positions including the clicked
     * stone; RIEGELWEITE 12 covers 25³ = 15625 positions.
     */
    private static final int SUCHWEITE = 10;
    private static final int RIEGELWEITE = 12;

    public RaetselsteinBlock(Properties props) {
        super(props);
        // New stones start at symbol 0.
        registerDefaultState(stateDefinition.any().setValue(ZEICHEN, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ZEICHEN);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Wraps 3 back to 0; the pitch below goes 0.9, 1.0, 1.1, 1.2 for symbols 0 to 3.
        int neu = (state.getValue(ZEICHEN) + 1) % 4;
        level.setBlockAndUpdate(pos, state.setValue(ZEICHEN, neu));
        level.playSound(null, pos, SoundEvents.STONE_BUTTON_CLICK_ON, SoundSource.BLOCKS, 0.8F, 0.9F + 0.1F * neu);

        // The new state is written before the check, so the scan sees this stone's new symbol. A
        // non-server player is passed as null, which skips only the message and reward.
        pruefe((ServerLevel) level, pos, player instanceof ServerPlayer sp ? sp : null);
        return InteractionResult.SUCCESS;
    }

    private static void pruefe(ServerLevel level, BlockPos pos, ServerPlayer spieler) {
        List<BlockPos> steine = new ArrayList<>();
        // −1 means no stone has been seen yet, since valid symbols are 0 to 3.
        int erstesZeichen = -1;

        for (int dx = -SUCHWEITE; dx <= SUCHWEITE; dx++)
            for (int dy = -SUCHWEITE; dy <= SUCHWEITE; dy++)
                for (int dz = -SUCHWEITE; dz <= SUCHWEITE; dz++) {
                    BlockPos p = pos.offset(dx, dy, dz);
                    BlockState s = level.getBlockState(p);
                    if (s.getBlock() instanceof RaetselsteinBlock) {
                        steine.add(p);
                        if (erstesZeichen < 0) erstesZeichen = s.getValue(ZEICHEN);
                        else if (erstesZeichen != s.getValue(ZEICHEN)) return; // noch keine Harmonie
                    }
                }
        // Reached only when every stone found shows the same symbol.
        if (steine.size() < 3) return; // zu wenige Steine

        int offen = 0;
        for (int dx = -RIEGELWEITE; dx <= RIEGELWEITE; dx++)
            for (int dy = -RIEGELWEITE; dy <= RIEGELWEITE; dy++)
                for (int dz = -RIEGELWEITE; dz <= RIEGELWEITE; dz++) {
                    BlockPos p = pos.offset(dx, dy, dz);
                    if (level.getBlockState(p).is(ModBlocks.RAETSELRIEGEL)) {
                        // The barrier search is centred on the clicked stone, not on the group of
                        // stones.
                        level.setBlockAndUpdate(p, Blocks.AIR.defaultBlockState());
                        offen++;
                    }
                }

        // If no barrier was found, there is no sound and no reward.
        if (offen == 0) return;
        level.playSound(null, pos, SoundEvents.VAULT_OPEN_SHUTTER, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (spieler != null) {
            spieler.sendSystemMessage(Component.literal(
                    "§a§lDas Rätsel ist gelöst. §r§7Der Riegel gibt den Weg frei."));
            Ansehen.gib(spieler, 5, "ein Rätsel gelöst");
        }
    }
}
