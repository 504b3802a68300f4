/*
 * Covers reputation through Ansehen.gib, rang, punkte and rangName. Each grant posts a signed
 * message with its reason. Crossing a rank threshold adds a rank-up message and a level-up sound.
 * Points never drop below zero, and rank names are clamped at both ends of the range.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D1 Ansehen: Punkte, fünf Ränge, Aufstiegsmeldung, nie unter 0. */
class AnsehenTest {

    /**
     * Returns the player's newest chat message as plain text.
     */
    private static String letzte(ServerPlayer spieler) {
        return spieler.messages.get(spieler.messages.size() - 1).getString();
    }

    @Test
    void aufstiegWirdGemeldet() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Aufsteiger");
        Ansehen.gib(spieler, 12, "Hilfe");
        // The grant message is second to last because the rank-up message follows it.
        assertEquals("§2+12 Ansehen §7– Hilfe", spieler.messages.get(spieler.messages.size() - 2).getString());
        assertTrue(letzte(spieler).startsWith("§6§lNeuer Rang: Geduldeter"));
        assertTrue(host.server.overworld().sounds.stream().anyMatch(s -> s.contains("levelup")));
    }

    @Test
    void schwellenUndBodenBeiNull() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Stufen");
        // Each pair is points added and the expected rank. Running totals 9, 10, 29, 30, 59, 60,
        // 99, 100 and 1000 place the thresholds at 10, 30, 60 and 100.
        int[][] schritte = { { 9, 0 }, { 1, 1 }, { 19, 1 }, { 1, 2 }, { 29, 2 }, { 1, 3 }, { 39, 3 }, { 1, 4 }, { 900, 4 } };
        for (int[] schritt : schritte) {
            Ansehen.gib(spieler, schritt[0], "Schritt");
            assertEquals(schritt[1], Ansehen.rang(spieler), "nach +" + schritt[0] + " bei " + Ansehen.punkte(spieler));
        }
        // A penalty larger than the balance floors the points at 0, while the message still shows
        // the full -2000.
        Ansehen.gib(spieler, -2000, "Strafe");
        assertEquals(0, Ansehen.punkte(spieler));
        assertEquals("§c-2000 Ansehen §7– Strafe", letzte(spieler));
        // Climbing back from 0 to 5 stays at rank 0, so no rank-up is announced.
        Ansehen.gib(spieler, 5, "Neu");
        assertEquals(5, Ansehen.punkte(spieler));
        assertFalse(letzte(spieler).contains("Neuer Rang"));
        assertEquals("Fürsprecher", Ansehen.rangName(9));
        assertEquals("Fremder", Ansehen.rangName(-3));
    }
}
