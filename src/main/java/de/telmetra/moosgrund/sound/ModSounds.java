/*
 * Registers the mod's sound events in the game's sound-event registry while the class initializes,
 * each under an id that Moosgrund.id builds from a dotted name. Fixed events sit in public
 * constants. For each Bauplan that Bauplaene.alle returns, an ambient, a hurt and a tod event are
 * also registered and kept in a lookup by the plan's name, which stimme reads. Calling the empty
 * initialize method loads the class and so runs every register call.
 */
package de.telmetra.moosgrund.sound;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Eigene Klangereignisse des Mods, dazu je Bauplan ein Satz Laute
 * (ambient, hurt, tod).
 */
public final class ModSounds {

    private ModSounds() {
    }

    // --- der Königsaxolotl -------------------------------------------------
    public static final SoundEvent KOENIG_BRUELLEN = register("axolotl_koenig.bruellen");
    public static final SoundEvent KOENIG_REDE = register("axolotl_koenig.rede");
    public static final SoundEvent KOENIG_VERWANDLUNG = register("axolotl_koenig.verwandlung");
    public static final SoundEvent KOENIG_TOD = register("axolotl_koenig.tod");
    public static final SoundEvent KOENIG_HURT = register("axolotl_koenig.hurt");
    public static final SoundEvent KOENIG_AMBIENT = register("axolotl_koenig.ambient");

    // --- kleine Mitbewohner ------------------------------------------------
    public static final SoundEvent DIENER_AMBIENT = register("axolotl_diener.ambient");
    public static final SoundEvent SCHNECKE_AMBIENT = register("moosschnecke.ambient");
    public static final SoundEvent BOCK_AMBIENT = register("moosbock.ambient");
    public static final SoundEvent SPORLING_PLATZEN = register("sporling.platzen");

    // --- die Sporenkönigin -------------------------------------------------
    public static final SoundEvent KOENIGIN_RUF = register("sporenkoenigin.ruf");
    public static final SoundEvent KOENIGIN_SCHREI = register("sporenkoenigin.schrei");
    public static final SoundEvent KOENIGIN_VERWANDLUNG = register("sporenkoenigin.verwandlung");
    public static final SoundEvent KOENIGIN_TOD = register("sporenkoenigin.tod");
    public static final SoundEvent KOENIGIN_HURT = register("sporenkoenigin.hurt");
    public static final SoundEvent KOENIGIN_AMBIENT = register("sporenkoenigin.ambient");
    public static final SoundEvent KOENIGIN_SPOREN = register("sporenkoenigin.sporen");
    public static final SoundEvent KOENIGIN_STAMPFEN = register("sporenkoenigin.stampfen");

    // --- die Umwelt der Moosdimension ---------------------------------------
    public static final SoundEvent DIMENSION_LOOP = register("ambient.moosgrund.loop");
    public static final SoundEvent DIMENSION_STIMMUNG = register("ambient.moosgrund.stimmung");
    public static final SoundEvent DIMENSION_ZUSATZ = register("ambient.moosgrund.zusatz");

    public static final SoundEvent MUSIK_MOOSGRUND = register("musik.moosgrund");
    public static final SoundEvent MUSIK_SPORENSUMPF = register("musik.sporensumpf");
    public static final SoundEvent MUSIK_KRISTALLGRUND = register("musik.kristallgrund");

    /**
     * Built after all the constants above, since static fields initialize in textual order.
     * Map.copyOf makes the lookup unmodifiable and drops the insertion order, which affects only
     * iteration, not get.
     */
    private static final Map<String, SoundEvent[]> STIMMEN = stimmen();

    private static Map<String, SoundEvent[]> stimmen() {
        Map<String, SoundEvent[]> map = new LinkedHashMap<>();
        for (Bauplan bauplan : Bauplaene.alle()) {
            // Array positions are fixed at 0 ambient, 1 hurt and 2 tod, matching the index stimme
            // expects; a plan named "x" yields ids ending in x.ambient, x.hurt and x.tod.
            map.put(bauplan.name(), new SoundEvent[] {
                    register(bauplan.name() + ".ambient"),
                    register(bauplan.name() + ".hurt"),
                    register(bauplan.name() + ".tod") });
        }
        return Map.copyOf(map);
    }

    /** Eigene Laute pro Art: ambient, hurt oder tod (0, 1, 2). */
    public static SoundEvent stimme(String wesen, int art) {
        SoundEvent[] satz = STIMMEN.get(wesen);
        // Returns null for a name with no plan; art must be 0, 1 or 2, and any other value throws
        // ArrayIndexOutOfBoundsException.
        return satz == null ? null : satz[art];
    }

    private static SoundEvent register(String name) {
        Identifier id = Moosgrund.id(name);
        // The same id serves both as the registry key and as the event's own location, so the two
        // can never disagree.
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    /**
     * Empty on purpose: calling it triggers class initialization, which performs all the
     * registrations above.
     */
    public static void initialize() {
    }
}
