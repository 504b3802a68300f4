/*
 * Furnace block for the spore oven. It creates a SporenofenBlockEntity, ticks it through the
 * shared furnace ticker and opens its menu on use. While LIT, it shows rising spore particles on
 * the client.
 */
package de.telmetra.moosgrund.block;

import com.mojang.serialization.MapCodec;

import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class SporenofenBlock extends AbstractFurnaceBlock {

    /**
     * Codec built from the Properties constructor and returned by codec().
     */
    public static final MapCodec<SporenofenBlock> CODEC = simpleCodec(SporenofenBlock::new);

    public SporenofenBlock(Properties props) {
        super(props);
    }

    @Override
    public MapCodec<SporenofenBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SporenofenBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // createFurnaceTicker yields a ticker only when the requested type is the SPORENOFEN type.
        return createFurnaceTicker(level, type, ModBlockEntities.SPORENOFEN);
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        // Opens the menu only if the block entity here is a MenuProvider; otherwise the click does
        // nothing.
        if (level.getBlockEntity(pos) instanceof MenuProvider mp) {
            player.openMenu(mp);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rng) {
        // An unlit oven shows no particles.
        if (!state.getValue(LIT)) return;
        // Sporen steigen oben aus dem Ofen auf.
        double sx = pos.getX() + 0.5 + (rng.nextDouble() - 0.5) * 0.6;
        // The spawn point sits just below the top surface, up to 0.3 blocks off centre
        // horizontally.
        double sy = pos.getY() + 0.9;
        double sz = pos.getZ() + 0.5 + (rng.nextDouble() - 0.5) * 0.6;
        level.addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, sx, sy, sz, 0.0, 0.02, 0.0);
        // On average one call in four adds a green sparkle at the same point.
        if (rng.nextInt(4) == 0) {
            level.addParticle(ParticleTypes.HAPPY_VILLAGER, sx, sy, sz, 0.0, 0.0, 0.0);
        }
    }
}
