/*
 * Block that moves a server-side player who touches it between the configured target dimension and
 * the overworld. entityInside picks the destination, sucheLandeplatz scans the same x/z column
 * there for a place to stand, and baueBoden makes sure that place has a 5×5 floor and headroom.
 * Only then is the player teleported, sent the supplied message and shown sound and particles. The
 * portal cooldown is set before anything else, so the player does not bounce straight back.
 */
package de.telmetra.moosgrund.dimension;

import de.telmetra.moosgrund.Moosgrund;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/** Moosgrund-Block: Betreten teleportiert in die jeweils andere Dimension. */
public class TorBlock extends Block {

    private static final int ANLAUF = 20;

    private final ResourceKey<Level> ziel;
    /**
     * Called on every teleport, so the message text is fetched fresh each time rather than fixed
     * when the block is built.
     */
    private final Supplier<String> ansage;

    public TorBlock(BlockBehaviour.Properties eigenschaften,
                    ResourceKey<Level> ziel, Supplier<String> ansage) {
        super(eigenschaften);
        this.ziel = ziel;
        this.ansage = ansage;
    }

    /**
     * Called for each entity inside the block. Only players on the server side go on, so clients
     * and mobs never teleport.
     */
    @Override
    protected void entityInside(BlockState zustand, Level welt, BlockPos position,
                             Entity entitaet, InsideBlockEffectApplier applier, boolean ersterKontakt) {
        if (!(welt instanceof ServerLevel serverWelt) || !(entitaet instanceof ServerPlayer spieler)) {
            return;
        }
        if (spieler.isOnPortalCooldown()) {
            return;
        }
        // Set before the target lookup. For the next 100 ticks further contact stops at the check
        // above, even if the lookup below fails and nothing moves.
        spieler.setPortalCooldown(100);

        // Aus der Zieldimension zurück in die Oberwelt, sonst in die Zieldimension
        ResourceKey<Level> zielDimension = spieler.level().dimension().equals(ziel)
                ? Level.OVERWORLD : ziel;
        // getLevel gives null for a dimension the server does not have. The player then stays put
        // and only a warning is logged.
        ServerLevel zielwelt = serverWelt.getServer().getLevel(zielDimension);
        if (zielwelt == null) {
            Moosgrund.LOGGER.warn("Zieldimension {} nicht gefunden.",
                    zielDimension.identifier());
            return;
        }

        // Landeplatz: oberste freie Stelle mit Boden darunter
        BlockPos landeplatz = sucheLandeplatz(zielwelt, spieler.blockPosition());
        // The floor is built before the teleport so the player lands on it. The x and z
        // coordinates carry over unscaled and only y is searched.
        baueBoden(zielwelt, landeplatz);

        // Aims at the block centre (+0.5) with zero velocity and keeps the player's yaw and pitch.
        // DO_NOTHING adds no action after arrival.
        spieler.teleport(new TeleportTransition(zielwelt,
                new Vec3(landeplatz.getX() + 0.5, landeplatz.getY(), landeplatz.getZ() + 0.5),
                Vec3.ZERO, spieler.getYRot(), spieler.getXRot(),
                TeleportTransition.DO_NOTHING));
        spieler.sendSystemMessage(Component.literal(ansage.get()));

        // Klang + Partikel am Zielpunkt
        zielwelt.playSound(null, landeplatz, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0F, 0.7F);
        zielwelt.sendParticles(ParticleTypes.END_ROD,
                landeplatz.getX() + 0.5, landeplatz.getY() + 1.0, landeplatz.getZ() + 0.5, 40, 0.6, 1.0, 0.6, 0.02);
    }

    /** Oberste feste Stelle mit 2 freien Blöcken darüber, von oben herab. */
    private static BlockPos sucheLandeplatz(ServerLevel welt, BlockPos von) {
        int x = von.getX();
        int z = von.getZ();
        // The scan starts no higher than y 200 and stops above minY + 4. For a world from -64 to
        // 319, obere = min(315, 200) = 200 and untere = -60. So y runs from 200 down to -59, and
        // the fallback below is (200 + -60) / 2 = 70.
        int obere = Math.min(welt.getMaxY() - 4, 200);
        int untere = welt.getMinY() + 4;
        for (int y = obere; y > untere; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            // Ground counts only if its state renders as a full solid block. Partial blocks and
            // fluids fail this test.
            boolean boden = welt.getBlockState(pos.below()).isSolidRender();
            boolean frei = welt.getBlockState(pos).isAir() && welt.getBlockState(pos.above()).isAir();
            if (boden && frei) {
                return pos;
            }
        }
        // If no spot is found, the midpoint of the scan range is returned even though it may lie
        // inside terrain. baueBoden then lays the floor and clears the space above it.
        return new BlockPos(x, (obere + untere) / 2, z);
    }

    /** 5×5-Plattform aus Moosigen Steinziegeln, freier Raum darüber. */
    private static void baueBoden(ServerLevel welt, BlockPos mitte) {
        // Covers x and z from -2 to +2 around mitte, which gives 25 columns.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos boden = mitte.offset(dx, -1, dz);
                // Ground that is already solid is left alone. Only gaps, fluids and partial blocks
                // are replaced with mossy stone bricks.
                if (!welt.getBlockState(boden).isSolidRender()) {
                    welt.setBlockAndUpdate(boden, Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
                }
                // Clears three layers, from mitte.y up to mitte.y + 2. That is one more than the
                // two free blocks sucheLandeplatz checks.
                for (int hoch = 0; hoch < 3; hoch++) {
                    BlockPos freiraum = mitte.offset(dx, hoch, dz);
                    if (!welt.getBlockState(freiraum).isAir()) {
                        welt.setBlockAndUpdate(freiraum, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
    }

    /**
     * Display only: each call scatters three particles at random points across the top face,
     * drifting upward at 0.04.
     */
    @Override
    public void animateTick(BlockState zustand, Level welt, BlockPos position, RandomSource zufall) {
        // sanfte Endstein-Funken am oberen Rand
        for (int zaehler = 0; zaehler < 3; zaehler++) {
            welt.addParticle(ParticleTypes.END_ROD,
                    position.getX() + zufall.nextDouble(), position.getY() + 1.0,
                    position.getZ() + zufall.nextDouble(), 0.0, 0.04, 0.0);
        }
    }
}
