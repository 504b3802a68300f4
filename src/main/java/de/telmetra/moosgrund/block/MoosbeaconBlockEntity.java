/*
 * Drives the moss beacon on the server. tick counts up every game tick and draws a particle beam
 * every 20 ticks while the last check found a pyramid. Every 80 ticks it re-measures the pyramid
 * under the block and checks for a diamond block directly below, then hands effects to nearby
 * players. The fields zaehler, stufen and diamantkern carry this state between ticks, so the beam
 * and the getters reflect the most recent 80-tick check, not the current blocks. Effects last 220
 * ticks, so they outlast the interval and stay unbroken while the pyramid holds.
 */
package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Herzschlag des Mooslichts. Jede Sekunde zeigt es seinen Strahl; alle
 *  vier Sekunden prüft es die Pyramide und verteilt seine Effekte. */
public class MoosbeaconBlockEntity extends BlockEntity {

    /** Wirkradius in Blöcken. */
    public static final int RADIUS = 150;

    private static final int TAKT = 80;            // Ticks zwischen den Schwingungen
    private static final int DAUER = 220;           // länger als der Takt, damit die Effekte nicht abreißen

    private int zaehler;
    private int stufen;
    private boolean diamantkern;

    public MoosbeaconBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MOOSBEACON, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MoosbeaconBlockEntity self) {
        // Guards against client levels; the later casts to ServerLevel rely on this.
        if (!(level instanceof ServerLevel)) return;
        self.zaehler++;

        // Uses stufen from the previous check, so a freshly placed beacon shows no beam until its
        // first 80-tick check finds a pyramid.
        if (self.stufen > 0 && self.zaehler % 20 == 0) self.zeigeStrahl((ServerLevel) level, pos);

        if (self.zaehler < TAKT) return;
        self.zaehler = 0;

        // For effects the layer count only matters as above 0 or not; the exact number is exposed
        // through getStufen.
        self.stufen = pyramidenStufen(level, pos);
        // The block directly below is also part of the first pyramid layer, so a diamond core
        // counts toward that layer as well.
        self.diamantkern = level.getBlockState(pos.below()).is(Blocks.DIAMOND_BLOCK);
        if (self.stufen <= 0) return;

        // If the state's block is not a MoosbeaconBlock, the pattern fails and the weak effect set
        // is used.
        boolean stark = state.getBlock() instanceof MoosbeaconBlock b && b.istStark();
        self.verteileEffekte(level, pos, stark, self.diamantkern);
    }

    private void verteileEffekte(Level level, BlockPos pos, boolean stark, boolean diamant) {
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 0.5;
        double cz = pos.getZ() + 0.5;
        // Squared distances avoid a square root: 150 × 150 = 22500, measured from the block
        // centre.
        double r2 = RADIUS * RADIUS;
        for (Player p : level.players()) {
            if (p.distanceToSqr(cx, cy, cz) > r2) continue;
            if (stark) {
                gib(p, ModEffekte.TEMPO, 0);
                gib(p, ModEffekte.SPRUNGKRAFT, 0);
                // Amplifier 1 is effect level II, given only with a diamond core.
                gib(p, ModEffekte.REGENERATION, diamant ? 1 : 0);
                gib(p, ModEffekte.SAETTIGUNG, diamant ? 1 : 0);
                gib(p, ModEffekte.UNTERWASSERATMUNG, diamant ? 1 : 0);
            } else {
                gib(p, ModEffekte.TEMPO, 0);
                if (diamant) gib(p, ModEffekte.SAETTIGUNG, 0);
            }
        }
    }

    private static void gib(Player p, Holder<MobEffect> effekt, int stufe) {
        // The arguments after the amplifier mean ambient true, particles hidden and icon shown.
        p.addEffect(new MobEffectInstance(effekt, DAUER, stufe, true, false, true));
    }

    /** Zählt die vollständigen Pyramidenschichten aus Moos- oder Diamantblöcken unter dem Licht (0–4). */
    private static int pyramidenStufen(Level level, BlockPos pos) {
        int gefunden = 0;
        // Layer n lies n blocks down and is a square (2n+1) blocks wide, from 3×3 at n=1 to 9×9 at
        // n=4. The first incomplete layer ends the count, so a gap in layer 2 yields 1 even if
        // layers 3 and 4 are full.
        for (int stufe = 1; stufe <= 4; stufe++) {
            int y = pos.getY() - stufe;
            boolean komplett = true;
            for (int x = pos.getX() - stufe; x <= pos.getX() + stufe && komplett; x++) {
                for (int z = pos.getZ() - stufe; z <= pos.getZ() + stufe; z++) {
                    if (!istMoospyramide(level.getBlockState(new BlockPos(x, y, z)))) {
                        komplett = false;
                        // This leaves only the z loop; the komplett condition in the x loop stops
                        // the rest of the layer.
                        break;
                    }
                }
            }
            if (!komplett) break;
            gefunden = stufe;
        }
        return gefunden;
    }

    private static boolean istMoospyramide(BlockState s) {
        return s.is(Blocks.MOSS_BLOCK) || s.is(Blocks.PALE_MOSS_BLOCK) || s.is(Blocks.DIAMOND_BLOCK);
    }

    private void zeigeStrahl(ServerLevel sl, BlockPos pos) {
        // Twelve particles, one per block height above the centre, each with a small random
        // spread.
        for (int i = 1; i <= 12; i++) {
            sl.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + i, pos.getZ() + 0.5,
                    1, 0.08, 0.2, 0.08, 0.0);
        }
    }

    public int getStufen() {
        return stufen;
    }

    public boolean hatDiamantkern() {
        return diamantkern;
    }
}
