/*
 * Holds one box of a data-driven model: texture offset, box size, position and role. Parts form a
 * tree by name, since each box names its parent as a string.
 */
package de.telmetra.moosgrund.entity.basis;

/**
 * Ein Quader des Modell-Bauplans: Name, Elternteil, Texturlage, Kastenmaße,
 * Position und die Rolle des Teils.
 */
public record Kasten(String name,
                     String elternteil,
                     int texU, int texV,
                     float breite, float hoehe, float tiefe,
                     float x, float y, float z,
                     Rolle rolle) {

    /** Welche Aufgabe ein Modellteil hat. */
    public enum Rolle {
        RUMPF, KOPF,
        BEIN_LINKS, BEIN_RECHTS,
        FLUEGEL_LINKS, FLUEGEL_RECHTS,
        ANHANG
    }

    /**
     * A root part has a null parent name; all other fields pass through unchanged.
     */
    public static Kasten wurzelteil(String name, int texU, int texV,
                                    float breite, float hoehe, float tiefe,
                                    float x, float y, float z, Rolle rolle) {
        return new Kasten(name, null, texU, texV, breite, hoehe, tiefe, x, y, z, rolle);
    }

    /**
     * The parent is given only by name, so it must match the name of another Kasten in the same
     * part list.
     */
    public static Kasten teil(String name, String elternteil, int texU, int texV,
                              float breite, float hoehe, float tiefe,
                              float x, float y, float z, Rolle rolle) {
        return new Kasten(name, elternteil, texU, texV, breite, hoehe, tiefe, x, y, z, rolle);
    }
}
