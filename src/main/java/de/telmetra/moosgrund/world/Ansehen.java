/*
 * Keeps a reputation score per player in a persistent attachment that is copied on death, and maps
 * it onto five ranks by fixed thresholds. Changes go through gib, which also reports the change
 * and any rank increase to the player. Reads and writes go to the holder that ModAnhaenge.ziel
 * returns for the player.
 */
package de.telmetra.moosgrund.world;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Ansehen bei der Krone: Punkte je Spieler, aus denen sich eine Rangstufe
 * ergibt. Die Punkte bleiben über den Tod hinaus erhalten.
 */
public final class Ansehen {

    private Ansehen() {
    }

    public static final AttachmentType<Integer> PUNKTE = AttachmentRegistry.builder()
            .persistent(Codec.INT)
            .initializer(() -> 0)
            .copyOnDeath()
            .buildAndRegister(Moosgrund.id("ansehen"));

    /**
     * SCHWELLEN and RAENGE are index-aligned, so they must keep the same length, with thresholds
     * in ascending order.
     */
    private static final int[] SCHWELLEN = { 0, 10, 30, 60, 100 };
    private static final String[] RAENGE = {
            "Fremder", "Geduldeter", "Freund des Volkes", "Vertrauter der Krone", "Fürsprecher"
    };

    public static int punkte(ServerPlayer spieler) {
        Integer gespeichert = ModAnhaenge.ziel(spieler).getAttached(PUNKTE);
        return gespeichert == null ? 0 : gespeichert;
    }

    public static int rang(ServerPlayer spieler) {
        int punkte = punkte(spieler);
        // Keeps the last threshold met: for 45 points ranks 0, 1 and 2 match, so the result is 2,
        // Freund des Volkes.
        int rang = 0;
        for (int i = 0; i < SCHWELLEN.length; i++) {
            if (punkte >= SCHWELLEN[i]) {
                rang = i;
            }
        }
        return rang;
    }

    public static String rangName(int rang) {
        // Clamps out-of-range ranks to the first or last name instead of throwing.
        return RAENGE[Math.max(0, Math.min(RAENGE.length - 1, rang))];
    }

    /** Punkte geben (oder nehmen). Meldet Änderung und echten Rangaufstieg. */
    public static void gib(ServerPlayer spieler, int punkte, String anlass) {
        int vorher = rang(spieler);
        // The score never drops below zero: 5 points and a change of -8 store 0, while the message
        // still shows -8.
        int neu = Math.max(0, punkte(spieler) + punkte);
        ModAnhaenge.ziel(spieler).setAttached(PUNKTE, neu);
        spieler.sendSystemMessage(Component.literal(
                (punkte >= 0 ? "§2+" : "§c") + punkte + " Ansehen §7– " + anlass));
        int nachher = rang(spieler);
        // Only a higher rank is announced; losing points or a gain that stays within the same rank
        // sends just the first message.
        if (nachher > vorher) {
            spieler.sendSystemMessage(Component.literal(
                    "§6§lNeuer Rang: " + rangName(nachher) + "§r§7 – der Händler zeigt dir jetzt mehr."));
            spieler.level().playSound(null, spieler.blockPosition(), SoundEvents.PLAYER_LEVELUP,
                    SoundSource.PLAYERS, 0.8F, 1.2F);
        }
    }

    public static void initialize() {
    }
}
