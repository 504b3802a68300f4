package de.telmetra.moosgrund.entity.basis;

import java.util.List;

/**
 * Datengetriebener Bauplan eines Wesens: Maße, Spielwerte (Leben, Tempo, Schaden,
 * Folgeweite), Art, Sonderart, Zucht- und Zähmbarkeit sowie die Modellteile.
 */
public record Bauplan(
        String name,
        float breite,
        float hoehe,
        float augenhoehe,
        double leben,
        double tempo,
        double schaden,
        double folgeweite,
        Art art,
        Sonderart sonderart,
        boolean zaehmbar,
        boolean zuechtbar,
        boolean babys,
        int erfahrung,
        int texturBreite,
        int texturHoehe,
        List<Kasten> teile) {

    /** Grundart des Wesens. */
    public enum Art {
        TIER,
        FLIEGER,
        WASSER,
        UNHOLD     // feindlich
    }

    /** Besondere Verhaltensart des Wesens. */
    public enum Sonderart {
        KEINE,
        SAMMLER,
        WAECHTER,
        TIEFENSCHRECK,
        GEIST,
        BIENE,
        LEUCHTKAEFER,
        SCHLEIMSCHNECKE,
        WURZELHUND,
        FISCH,
        FALTER,
        FUERST
    }

    /**
     * Only UNHOLD counts as hostile. The Sonderart plays no part in this check.
     */
    public boolean feindlich() {
        return art == Art.UNHOLD;
    }
}
