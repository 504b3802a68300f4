/*
 * Draws a small portrait of the nearest living boss to the left of the vanilla boss bar.
 * initialize hooks a drawing callback into the HUD right after the boss bar. On each call it asks
 * sucheBoss for a texture. sucheBoss walks the rendered entities and uses bildFuer to keep only
 * the three boss types, remembering the closest one within 80 blocks. When no boss qualifies, it
 * returns null and nothing is drawn. No state carries over between frames.
 */
package de.telmetra.moosgrund.client;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.entity.AxolotlKoenigEntity;
import de.telmetra.moosgrund.entity.MoosbossEntity;
import de.telmetra.moosgrund.entity.SporenkoeniginEntity;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * Kleines Boss-Bild neben dem Boss-Balken: zeigt den nächstgelegenen lebenden
 * Boss (Axolotl-König, Sporenkönigin oder Moosboss) im Umkreis von
 * {@link #SICHTWEITE} Blöcken.
 */
public final class Bossbild {
    private Bossbild() {}

    private static final Identifier BILD_KOENIG = Moosgrund.id("textures/gui/boss_koenig.png");
    private static final Identifier BILD_KOENIGIN = Moosgrund.id("textures/gui/boss_koenigin.png");
    private static final Identifier BILD_MOOSBOSS = Moosgrund.id("textures/gui/boss_moosboss.png");

    /** Suchradius in Blöcken. */
    private static final double SICHTWEITE = 80.0;
    /**
     * Edge length of the portrait in GUI pixels, used both for the drawn square and for shifting
     * it left of the bar.
     */
    private static final int GROESSE = 32;

    public static void initialize() {
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.BOSS_BAR,
                Moosgrund.id("bossbild"),
                (context, tickCounter) -> {
                    Minecraft mc = Minecraft.getInstance();
                    // With no world or player, for example on the title screen, there is nothing
                    // to search, and sucheBoss reads both fields.
                    if (mc.level == null || mc.player == null) return;
                    Identifier bild = sucheBoss(mc);
                    // Null means no living boss is closer than SICHTWEITE, so the portrait is
                    // hidden.
                    if (bild == null) return;
                    // Links neben dem Boss-Balken schweben.
                    int x = context.guiWidth() / 2 - 91 - GROESSE - 4;
                    // The whole texture (UV 0 to 1) is scaled to 32 × 32 at y = 6; this overload takes
                    // the second corner, not a size. For a GUI width of 480: 240 − 91 − 32 − 4 = 113.
                    context.blit(bild, x, 6, x + GROESSE, 6 + GROESSE, 0.0F, 1.0F, 0.0F, 1.0F);
                });
    }

    private static Identifier sucheBoss(Minecraft mc) {
        // Squared distances avoid a square root. Starting at 80 × 80 = 6400 means only bosses
        // strictly closer than 80 blocks can win.
        double kleinsteDistanz = SICHTWEITE * SICHTWEITE;
        Identifier bild = null;
        for (Entity entity : mc.level.entitiesForRendering()) {
            if (!entity.isAlive()) continue;
            Identifier eigenesBild = bildFuer(entity);
            if (eigenesBild == null) continue;
            double distanz = entity.distanceToSqr(mc.player);
            // The comparison is strict, so when two bosses are equally close, the one met first in
            // the iteration keeps the portrait.
            if (distanz < kleinsteDistanz) {
                kleinsteDistanz = distanz;
                bild = eigenesBild;
            }
        }
        return bild;
    }

    /**
     * Returns null for every entity that is not one of the three boss types; sucheBoss skips
     * those.
     */
    private static Identifier bildFuer(Entity entity) {
        if (entity instanceof AxolotlKoenigEntity) return BILD_KOENIG;
        if (entity instanceof SporenkoeniginEntity) return BILD_KOENIGIN;
        if (entity instanceof MoosbossEntity) return BILD_MOOSBOSS;
        return null;
    }
}
