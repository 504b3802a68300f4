package de.telmetra.moosgrund.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Host;

/** F5 Fußspuren: alle 1,1 Blöcke auf weichem Boden vier Blockpartikel. */
class FussspurenTest {

    private final Minecraft mc = Minecraft.getInstance();

    /** A client world with the ground from x to x + 9 at y 63 and the player standing on its start. */
    private void betrete(double x, Block boden) {
        Host.start();
        mc.level = new ClientLevel(Level.OVERWORLD);
        for (int i = 0; i < 10; i++) {
            mc.level.setBlockAndUpdate(new BlockPos((int) x + i, 63, 0), boden.defaultBlockState());
        }
        mc.player = new LocalPlayer(mc.level);
        mc.level.addFreshEntity(mc.player);
        mc.player.setPos(x + 0.5, 64.0, 0.5);
        mc.player.setOnGround(true);
        // The first tick only takes the start as the last footprint.
        mc.tickStandin();
        mc.level.particles.clear();
    }

    /** Walks east at 0.5 blocks per tick for that many ticks. */
    private List<String> gehe(int ticks) {
        mc.player.setDeltaMovement(new Vec3(0.5, 0.0, 0.0));
        for (int i = 0; i < ticks; i++) {
            mc.tickStandin();
        }
        return mc.level.particles;
    }

    @Test
    void weicherBodenHinterlaesstSpuren() {
        betrete(1000.0, Blocks.MOSS_BLOCK);
        assertEquals(List.of(), gehe(2));
        assertEquals(List.of("minecraft:block", "minecraft:block", "minecraft:block", "minecraft:block"), gehe(1));
    }

    @Test
    void moosteppichHinterlaesstSpuren() {
        betrete(5000.0, Blocks.MOSS_CARPET);
        // On a carpet the feet stand inside the carpet's own block.
        mc.player.setPos(5000.5, 63.0625, 0.5);
        assertEquals(4, gehe(3).size());
    }

    @Test
    void nurAufWeichemBodenUndNurJeSchrittweite() {
        betrete(3000.0, Blocks.COBBLESTONE);
        assertEquals(List.of(), gehe(3));
        mc.level.setBlockAndUpdate(new BlockPos(3002, 63, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        mc.level.setBlockAndUpdate(new BlockPos(3003, 63, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        // Measured from the footprint taken on cobblestone at 3002.0: 2 ticks on grass make 1.0, not yet a step.
        assertEquals(List.of(), gehe(2));
        assertEquals(4, gehe(1).size());
    }
}
