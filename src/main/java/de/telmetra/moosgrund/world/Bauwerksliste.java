/*
 * Holds two fixed lookup tables that the static block fills once. The first maps structure names
 * to an entry with a dimension and a short location text; the second maps biome names to the
 * dimension they belong to. Callers look entries up by name, iterate the names in insertion order,
 * or take an unmodifiable copy. dimensionsname turns a dimension key into the German phrase used
 * in messages.
 */
package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.dimension.ModDimensionen;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Die Liste aller Bauwerke und Biomstätten mit ihrer Dimension.
 */
public final class Bauwerksliste {

    private Bauwerksliste() {
    }

    public record Eintrag(String name, ResourceKey<Level> dimension, String beschreibung) {
    }

    /**
     * The LinkedHashMap keeps the order in which entries were added, and namen passes that order
     * on to callers.
     */
    private static final Map<String, Eintrag> ALLE = new LinkedHashMap<>();

    private static void lege(String name, ResourceKey<Level> dimension, String beschreibung) {
        // A repeated name replaces the earlier entry rather than adding a second one.
        ALLE.put(name, new Eintrag(name, dimension, beschreibung));
    }

    /** Nicht-veränderbare Kopie der vollständigen Bauwerksliste. */
    public static Map<String, Eintrag> alle() {
        // Map.copyOf yields an unmodifiable snapshot whose iteration order is unspecified; use
        // namen when order matters.
        return Map.copyOf(ALLE);
    }

    public static Iterable<String> namen() {
        // Returns the map's own key view rather than a copy, so iteration follows insertion order.
        return ALLE.keySet();
    }

    public static Eintrag finde(String name) {
        // Returns null for an unknown name.
        return ALLE.get(name);
    }

    /** Biomstätten mit ihrer Dimension. */
    private static final Map<String, ResourceKey<Level>> BIOME = new LinkedHashMap<>();

    private static void biom(String name, ResourceKey<Level> dimension) {
        BIOME.put(name, dimension);
    }

    public static Map<String, ResourceKey<Level>> biome() {
        // Like alle, this is an unmodifiable snapshot without the insertion order.
        return Map.copyOf(BIOME);
    }

    public static Iterable<String> biomnamen() {
        return BIOME.keySet();
    }

    /** Welcher Dimension ein Biom gehört. */
    public static ResourceKey<Level> biomdimension(String name) {
        // Returns null for a name that is not listed; dimensionsname must not get that null,
        // because it calls equals on its argument.
        return BIOME.get(name);
    }

    /** Wörtlich in den Meldungen: „der Moosdimension", „der Wurzeltiefe". */
    public static String dimensionsname(ResourceKey<Level> dimension) {
        // Checked in this order against the mod's three keys; for example, the dimension of
        // wurzelhalle yields "der Wurzeltiefe", and Level.OVERWORLD reaches the final return.
        if (dimension.equals(ModDimensionen.MOOSDIMENSION)) {
            return "der Moosdimension";
        }
        if (dimension.equals(ModDimensionen.WURZELTIEFE)) {
            return "der Wurzeltiefe";
        }
        if (dimension.equals(ModDimensionen.SCHATZKAMMER)) {
            return "der Schatzkammer";
        }
        // Every other key ends up here.
        return "der Oberwelt";
    }

    static {
        // This block stands after the declarations of ALLE and BIOME, and static initialization
        // runs in textual order, so both maps exist before they are filled here.
        lege("moosruine", Level.OVERWORLD, "Wälder, Taiga und Dschungel");
        lege("moostempel", Level.OVERWORLD, "tief unten in üppigen Höhlen");
        lege("unterwasserschrein", Level.OVERWORLD, "auf dem Meeresgrund");
        lege("moosbau", Level.OVERWORLD, "Wälder und Höhlen – auch im Moosgrund");
        lege("himmelsinsel", Level.OVERWORLD, "hoch am Himmel – auch im Moosgrund");
        lege("riesenbaum", Level.OVERWORLD, "in Wäldern – auch im Azaleenwald");
        lege("versunkenes_dorf", Level.OVERWORLD, "am Grund von Ozeanen und vom Moossee");
        lege("axolotl_schloss", ModDimensionen.MOOSDIMENSION, "im Moosgrund");
        lege("sporennest", ModDimensionen.MOOSDIMENSION, "im Sporensumpf");
        lege("ruinenstadt", ModDimensionen.MOOSDIMENSION, "hoch am Himmel des Moosgrunds");
        lege("wurzelhalle", ModDimensionen.WURZELTIEFE, "tief in der Wurzeltiefe");
        lege("moos_labyrinth", Level.OVERWORLD, "Wälder und Dschungel – auch im Moosfeld");
        lege("sporen_bibliothek", Level.OVERWORLD, "üppige Höhlen – auch im Azaleenwald");
        lege("kristallmine", ModDimensionen.MOOSDIMENSION, "unter dem Kristallgrund");
        lege("turm_der_pruefungen", ModDimensionen.MOOSDIMENSION, "auf offenen Flächen");
        lege("observatorium", ModDimensionen.MOOSDIMENSION, "hoch über den Windhöhen");
        lege("wurzelkatakomben", ModDimensionen.WURZELTIEFE, "tief in der Wurzeltiefe");
        lege("nebelaltar", ModDimensionen.MOOSDIMENSION, "im Nebelmoor");

        // Biome names are a separate key space: "wurzeltiefe" and "schatzkammer" appear here as
        // biomes and map to their own dimensions.
        biom("moosfeld", ModDimensionen.MOOSDIMENSION);
        biom("sporensumpf", ModDimensionen.MOOSDIMENSION);
        biom("azaleenwald", ModDimensionen.MOOSDIMENSION);
        biom("kristallgrund", ModDimensionen.MOOSDIMENSION);
        biom("pilzhain", ModDimensionen.MOOSDIMENSION);
        biom("versteinerter_wald", ModDimensionen.MOOSDIMENSION);
        biom("moossee", ModDimensionen.MOOSDIMENSION);
        biom("aschgrund", ModDimensionen.MOOSDIMENSION);
        biom("nebelmoor", ModDimensionen.MOOSDIMENSION);
        biom("leuchtwiese", ModDimensionen.MOOSDIMENSION);
        biom("kristallwueste", ModDimensionen.MOOSDIMENSION);
        biom("wurzelschlucht", ModDimensionen.MOOSDIMENSION);
        biom("sporenmeer", ModDimensionen.MOOSDIMENSION);
        biom("bernsteinwald", ModDimensionen.MOOSDIMENSION);
        biom("windhoehen", ModDimensionen.MOOSDIMENSION);
        biom("frostmoos", ModDimensionen.MOOSDIMENSION);
        biom("pilzschlucht", ModDimensionen.MOOSDIMENSION);
        biom("wurzeltiefe", ModDimensionen.WURZELTIEFE);
        biom("schatzkammer", ModDimensionen.SCHATZKAMMER);
    }
}
