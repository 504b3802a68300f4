/*
 * Drives every /moosgrund subcommand through Host.command and checks the reply text. This covers
 * tipp, todesort, schwierigkeit (read, set, unknown level), bauwerk and biom (known, unknown,
 * list), zoo and ansehen. It also checks unknown subcommands and surplus arguments. Changing the
 * difficulty only takes effect once the player is an operator.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D9 /moosgrund: jeder Unterbefehl mit gültigem und unbekanntem Argument. */
class BefehleTest {

    /**
     * Collects just the messages produced by one command, by slicing the message list from its
     * size before the call. The messages are joined with newlines, so earlier output cannot
     * satisfy a later check.
     */
    private static String antwort(Host host, ServerPlayer spieler, String zeile) {
        int vorher = spieler.messages.size();
        host.command(spieler, zeile);
        StringBuilder text = new StringBuilder();
        spieler.messages.subList(vorher, spieler.messages.size()).forEach(m -> text.append(m.getString()).append('\n'));
        return text.toString();
    }

    @Test
    void jederUnterbefehlAntwortet() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Frager");
        String tipp = antwort(host, spieler, "/moosgrund tipp");
        // The tip is random, so the reply only has to contain one entry of ModBefehle.TIPPS; the
        // reply doubles as the failure message.
        assertTrue(Arrays.stream(ModBefehle.TIPPS).anyMatch(tipp::contains), tipp);
        assertTrue(antwort(host, spieler, "/moosgrund todesort").contains("Kein Todesort"));
        assertTrue(antwort(host, spieler, "/moosgrund schwierigkeit").contains("Schwierigkeit: §fnormal"));
        // Without operator status the change to hart is ignored, so the stored level stays 1,
        // which displays as normal.
        antwort(host, spieler, "/moosgrund schwierigkeit hart");
        assertEquals(1, ModAnhaenge.schwierigkeit(host.server.overworld()));
        // Once operator, an unknown level is rejected by name, and hart then stores 2.
        host.server.getPlayerList().setOpStandin(spieler, true);
        assertTrue(antwort(host, spieler, "/moosgrund schwierigkeit eisern").contains("Unbekannte Stufe: eisern"));
        assertTrue(antwort(host, spieler, "/moosgrund schwierigkeit hart").contains("jetzt §fhart"));
        assertEquals(2, ModAnhaenge.schwierigkeit(host.server.overworld()));
        assertTrue(antwort(host, spieler, "/moosgrund bauwerk wurzelhalle").contains("tief in der Wurzeltiefe – in der Wurzeltiefe."));
        assertTrue(antwort(host, spieler, "/moosgrund bauwerk burg").contains("Unbekanntes Bauwerk „burg\". Bekannt sind: §fmoosruine, "));
        assertTrue(antwort(host, spieler, "/moosgrund bauwerk").contains("Bauwerke: §fmoosruine, "));
        assertTrue(antwort(host, spieler, "/moosgrund biom moosfeld").contains("moosfeld §7liegt in der Moosdimension."));
        assertTrue(antwort(host, spieler, "/moosgrund biom wueste").contains("Unbekanntes Biom „wueste\". Bekannt sind: §fmoosfeld, "));
        String zoo = antwort(host, spieler, "/moosgrund zoo");
        // No creature has been seen yet, so Moosling is marked unseen and the tally reads 0 of 9.
        assertTrue(zoo.contains("§8✘ Moosling") && zoo.contains("0 von 9 gesehen."), zoo);
        assertTrue(antwort(host, spieler, "/moosgrund ansehen").contains("Ansehen: §f0 Punkte §7– Rang: §6Fremder"));
        // Unknown subcommands and surplus arguments fail during command parsing, whose error text
        // contains Unknown.
        assertTrue(antwort(host, spieler, "/moosgrund zaubern").contains("Unknown"));
        assertTrue(antwort(host, spieler, "/moosgrund tipp mehr").contains("Unknown"));
    }
}
