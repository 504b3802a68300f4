/*
 * Drives the client HUD without a window. The test builds a client level with a local player at
 * (0.5,64,0.5), spawns bosses at chosen distances along x, extracts one HUD frame and records
 * every image drawn. The nearest living boss closer than 80 blocks decides the picture. A boss at
 * exactly 80 blocks or a dead boss draws nothing.
 */
package de.telmetra.moosgrund.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import standin.Host;

/** F4 Bossbild: der nächste lebende Boss unter 80 Blöcken zeigt sein Bild neben dem Boss-Balken. */
class BossbildTest {

    private final Minecraft mc = Minecraft.getInstance();

    private void betrete() {
        Host.start();
        // Host.start runs first, so the client level and player below are created only after the
        // mod has loaded.
        mc.level = new ClientLevel(Level.OVERWORLD);
        mc.player = new LocalPlayer(mc.level);
        mc.player.setPos(0.5, 64.0, 0.5);
    }

    private LivingEntity boss(EntityType<? extends LivingEntity> typ, double abstand) {
        // The boss is created as a summoned mob and placed abstand blocks east of the player, or
        // west when abstand is negative.
        LivingEntity boss = typ.create(mc.level, EntitySpawnReason.MOB_SUMMONED);
        boss.setPos(0.5 + abstand, 64.0, 0.5);
        mc.level.addFreshEntity(boss);
        return boss;
    }

    /** One HUD frame at GUI width 480: each image drawn as id@x,y:widthxheight. */
    private List<String> bilder() {
        // One frame is extracted at a GUI size of 480 by 270.
        GuiGraphicsExtractor hud = new GuiGraphicsExtractor(480, 270);
        mc.renderHudStandin(hud);
        return hud.images.stream().map(bild -> bild.id() + "@" + bild.x() + "," + bild.y() + ":" + bild.width() + "x" + bild.height()).toList();
    }

    @Test
    void bossInDerNaeheZeigtSeinBild() {
        betrete();
        assertEquals(List.of(), bilder());
        boss(ModEntities.SPORENKOENIGIN, 30.0);
        // The queen 30 blocks away draws a 32x32 image at (113,6).
        assertEquals(List.of(Moosgrund.id("textures/gui/boss_koenigin.png") + "@113,6:32x32"), bilder());
    }

    @Test
    void naechsterLebenderBossUnterAchtzigBloecken() {
        betrete();
        // The king exactly 80 blocks away draws nothing, so the limit is strictly under 80.
        LivingEntity koenig = boss(ModEntities.AXOLOTL_KOENIG, 80.0);
        assertEquals(List.of(), bilder());
        // The king now stands 59.5 blocks east, while the moss boss stands 40 blocks west. The
        // moss boss is nearer, so its image is the one shown.
        koenig.setPos(60.0, 64.0, 0.5);
        boss(ModEntities.MOOSBOSS, -40.0);
        assertEquals(List.of(Moosgrund.id("textures/gui/boss_moosboss.png") + "@113,6:32x32"), bilder());
        // A queen only 10 blocks away but at 0 health is ignored, and the moss boss image stays.
        boss(ModEntities.SPORENKOENIGIN, 10.0).setHealth(0.0F);
        assertEquals(List.of(Moosgrund.id("textures/gui/boss_moosboss.png") + "@113,6:32x32"), bilder());
    }
}
