package de.telmetra.moosgrund.entity.basis;

/**
 * Wesen, die in mehreren Farbschlägen vorkommen.
 */
public interface HatFarbschlag {

    int SCHLAEGE = 3;

    int farbschlag();

    /** Namensendung für den Farbschlag – der erste Schlag bleibt ohne Endung. */
    static String endung(int schlag) {
        // Example: 0 gives "", 1 gives "_2" and 2 gives "_3". Negative values also give "".
        return schlag <= 0 ? "" : "_" + (schlag + 1);
    }
}
