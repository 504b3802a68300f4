/*
 * Loads the manual's chapters and pages from a JSON resource once and keeps them in a static
 * cache, so every screen opened afterwards shares the same immutable list until vergiss clears it.
 * kapitel reads through lies on first use. lies walks chapters, then pages, then lines. On a read
 * or parse failure, or on a file without chapters, it falls back to a one-page notice, so callers
 * never receive an empty list.
 */
package de.telmetra.moosgrund.client.handbuch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.telmetra.moosgrund.Moosgrund;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Liest {@code handbuch.json} über den Ressourcenmanager, sodass ein
 * Ressourcenpaket den Inhalt ersetzen kann.
 */
public final class HandbuchDaten {
    /**
     * Null means nothing has been read yet; once set, it is only replaced after vergiss.
     */
    private static List<Kapitel> zwischenspeicher;

    private HandbuchDaten() {}

    public record Kapitel(String titel, String symbol, List<Seite> seiten) {}

    /**
     * Eine Buchseite eines Kapitels.
     *
     * @param symbol optionales Symbol als Item-ID, neben dem Titel gezeigt.
     * @param bild optionales Bild als Ressourcen-ID, neben dem Titel gezeigt.
     *             Ersetzt {@code symbol}, wenn beides gesetzt ist.
     */
    public record Seite(String titel, List<String> zeilen, String symbol, String bild) {}

    /**
     * Every call after the first returns the same list object, including the fallback list, so a
     * failed read is not retried until vergiss is called.
     */
    public static List<Kapitel> kapitel() {
        if (zwischenspeicher == null) {
            zwischenspeicher = lies();
        }
        return zwischenspeicher;
    }

    /** Vergisst den Zwischenspeicher; beim nächsten Aufruf wird neu gelesen. */
    public static void vergiss() {
        zwischenspeicher = null;
    }

    private static List<Kapitel> lies() {
        try (BufferedReader leser = Minecraft.getInstance().getResourceManager()
                .openAsReader(Moosgrund.id("handbuch.json"))) {
            JsonObject wurzel = JsonParser.parseReader(leser).getAsJsonObject();
            List<Kapitel> kapitel = new ArrayList<>();

            // A missing title or array, or a member of the wrong JSON type, makes one of these
            // calls throw. The catch below then replaces the whole manual with the fallback,
            // including chapters already parsed.
            for (JsonElement kapitelElement : wurzel.getAsJsonArray("kapitel")) {
                JsonObject kapitelObjekt = kapitelElement.getAsJsonObject();
                List<Seite> seiten = new ArrayList<>();

                for (JsonElement seitenEl : kapitelObjekt.getAsJsonArray("seiten")) {
                    JsonObject seitenObjekt = seitenEl.getAsJsonObject();
                    List<String> zeilen = new ArrayList<>();
                    for (JsonElement zeilenEl : seitenObjekt.getAsJsonArray("zeilen")) {
                        zeilen.add(zeilenEl.getAsString());
                    }
                    seiten.add(new Seite(
                            seitenObjekt.get("titel").getAsString(),
                            List.copyOf(zeilen),
                            seitenObjekt.has("symbol") ? seitenObjekt.get("symbol").getAsString() : null,
                            seitenObjekt.has("bild") ? seitenObjekt.get("bild").getAsString() : null));
                }

                // An empty seiten array is accepted and yields a chapter without pages, which the
                // screen treats as one blank page.
                kapitel.add(new Kapitel(
                        kapitelObjekt.get("titel").getAsString(),
                        kapitelObjekt.has("symbol") ? kapitelObjekt.get("symbol").getAsString() : null,
                        List.copyOf(seiten)));
            }
            // A file whose kapitel array is empty still gets the fallback, which keeps chapter
            // index 0 valid for the screen.
            if (kapitel.isEmpty()) {
                return notfall("Das Handbuch ist leer.");
            }
            return List.copyOf(kapitel);
        } catch (Exception exception) {
            Moosgrund.LOGGER.error("Das Handbuch konnte nicht gelesen werden.", exception);
            return notfall("Der Inhalt ließ sich nicht lesen.");
        }
    }

    /**
     * Builds one chapter holding one page, whose first line is the given reason, followed by a
     * blank line and a hint.
     */
    private static List<Kapitel> notfall(String warum) {
        return List.of(new Kapitel("Handbuch", null, List.of(new Seite("Kein Inhalt", List.of(
                warum, "", "Ein Ressourcenpaket hat die Datei", "vielleicht ersetzt. Ohne Paket",
                "sollte es wieder gehen."), null, null))));
    }
}
