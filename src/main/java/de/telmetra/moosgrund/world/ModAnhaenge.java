/*
 * Stores mod state as Fabric data attachments: a difficulty level and a player's last death
 * position. Difficulty is always read from and written to the overworld, whichever level is passed
 * in, and it is clamped to 0..2. faktor turns that level into a multiplier, which passeBossAn
 * applies to a creature's max health and attack damage through transient modifiers that share one
 * identifier, so each creature is scaled only once. The static fields register the attachment
 * types when the class loads.
 */
package de.telmetra.moosgrund.world;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.level.ServerLevel;

/** Persistente Daten als Fabric-Anhänge. */
public final class ModAnhaenge {

    private ModAnhaenge() {}

    /** 0 = sanft · 1 = normal · 2 = hart */
    public static final AttachmentType<Integer> SCHWIERIGKEIT = AttachmentRegistry.builder()
            .persistent(Codec.INT)
            .initializer(() -> 1)
            .buildAndRegister(Moosgrund.id("schwierigkeit"));

    /** Wo ein Spieler zuletzt gestorben ist. */
    public static final AttachmentType<String> TODESORT = AttachmentRegistry.builder()
            .persistent(Codec.STRING)
            .copyOnDeath()
            .buildAndRegister(Moosgrund.id("todesort"));

    /**
     * Falls back to 1 when nothing is attached and clamps stored values, so a saved 5 reads as 2.
     */
    public static int schwierigkeit(ServerLevel level) {
        Integer wert = ziel(level.getServer().overworld()).getAttached(SCHWIERIGKEIT);
        if (wert == null) return 1;
        return Math.max(0, Math.min(2, wert));
    }

    /**
     * Clamps before storing, so a stufe of -3 is stored as 0.
     */
    public static void setzeSchwierigkeit(ServerLevel level, int stufe) {
        ziel(level.getServer().overworld()).setAttached(SCHWIERIGKEIT, Math.max(0, Math.min(2, stufe)));
    }

    /** Zentralisiert den Cast auf AttachmentTarget. */
    public static net.fabricmc.fabric.api.attachment.v1.AttachmentTarget ziel(Object objekt) {
        // Throws ClassCastException when the object does not implement AttachmentTarget.
        return (net.fabricmc.fabric.api.attachment.v1.AttachmentTarget) objekt;
    }

    /** Multiplikator je Schwierigkeitsstufe. */
    public static float faktor(ServerLevel level) {
        // schwierigkeit already clamps, so the default branch is reached only for level 1.
        return switch (schwierigkeit(level)) {
            case 0 -> 0.6f;
            case 2 -> 1.5f;
            default -> 1.0f;
        };
    }

    /**
     * Any value other than 0 or 2, including out-of-range ones, is named "normal".
     */
    public static String name(int stufe) {
        return switch (stufe) {
            case 0 -> "sanft";
            case 2 -> "hart";
            default -> "normal";
        };
    }

    public static void merkeTodesort(net.minecraft.server.level.ServerPlayer spieler) {
        // Overwrites any earlier entry; with copyOnDeath the value carries over to the respawned
        // player.
        ziel(spieler).setAttached(TODESORT, "" + spieler.blockPosition().getX() + ","
                + spieler.blockPosition().getY() + "," + spieler.blockPosition().getZ() + ","
                + spieler.level().dimension().identifier());
    }

    /** "x,y,z,dimension" oder null. */
    public static String todesort(net.minecraft.server.level.ServerPlayer spieler) {
        // TODESORT has no initializer, so a player who never died yields null.
        return ziel(spieler).getAttached(TODESORT);
    }

    // ---- Schwierigkeitsskalierung für die Bosse ------------------------

    private static final net.minecraft.resources.Identifier BOSS_REGLER =
            Moosgrund.id("schwierigkeitsregler");

    /** Skaliert Leben und Schaden nach Schwierigkeit — genau einmal pro Wesen. */
    public static void passeBossAn(net.minecraft.world.entity.LivingEntity wesen) {
        // Client-side levels are skipped, so scaling happens only on the server.
        if (!(wesen.level() instanceof ServerLevel level)) return;
        float faktor = faktor(level);
        var leben = wesen.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);
        var schaden = wesen.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        // Creatures without max health, or already carrying the marker, are left alone, which
        // makes repeated calls harmless.
        if (leben == null || leben.hasModifier(BOSS_REGLER)) return;
        if (faktor == 1f) {
            // Marker, damit das Wesen nicht erneut skaliert wird
            leben.addTransientModifier(new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                    BOSS_REGLER, 0d, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE));
        } else {
            // ADD_MULTIPLIED_BASE adds base times (faktor - 1): on hard that is 0.5, so 200 base
            // health becomes 300; on gentle it is -0.4, so 200 becomes 120.
            leben.addTransientModifier(new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                    BOSS_REGLER, faktor - 1f,
                    net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            // Damage is checked separately because some creatures have no attack damage attribute.
            if (schaden != null && !schaden.hasModifier(BOSS_REGLER)) {
                schaden.addTransientModifier(new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        BOSS_REGLER, faktor - 1f,
                        net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            }
        }
        // Refills health to the new maximum so the creature starts full, even at factor 1.
        wesen.setHealth(wesen.getMaxHealth());
    }

    /** Erzwingt die statischen Felder. */
    public static void initialize() { }
}
