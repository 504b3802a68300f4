package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.Moosgrund;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;

/**
 * Zählt ab, was du geleistet hast (Pause-Menü > Statistiken).
 */
public final class ModStatistik {

    private ModStatistik() {
    }

    /**
     * These fields register in declaration order as soon as the class loads; initialize() only
     * forces that load while registration is still open.
     */
    public static final Identifier BOSSE_BESIEGT = anmelden("bosse_besiegt");
    public static final Identifier VERSTECKE_GEFUNDEN = anmelden("verstecke_gefunden");
    public static final Identifier MOOSGRUND_BETRETEN = anmelden("moosgrund_betreten");

    /** Lebewesen gesehen (im Zoo nachgezählt). */
    public static final Identifier KREATUREN_GESEHEN = anmelden("kreaturen_gesehen");
    /** Angeworbene Diener. */
    public static final Identifier DIENER_ANGEWORBEN = anmelden("diener_angeworben");

    private static Identifier anmelden(String name) {
        Identifier id = Moosgrund.id(name);
        // The identifier serves as both registry key and value, as custom statistics expect.
        Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
        // Legt die Statistik mit dem Standardformat an:
        Stats.CUSTOM.get(id, StatFormatter.DEFAULT);
        return id;
    }

    /** Zählt eine Statistik um eins hoch. */
    public static void zaehle(ServerPlayer spieler, Identifier statistik) {
        // Same formatter as at registration, so the lookup returns the statistic created there.
        spieler.awardStat(Stats.CUSTOM.get(statistik, StatFormatter.DEFAULT), 1);
    }

    /** Lädt die Klasse, damit die Statistiken angemeldet werden. */
    public static void initialize() {
    }

}
