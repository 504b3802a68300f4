/*
 * Builds a fixed table of entity body plans when the class loads. Each public constant is a
 * Bauplan built from a name, numeric and flag arguments, two enum tags and a list of Kasten parts.
 * anlegen records the plan in one insertion-ordered map and returns it, so the same object ends up
 * both in the field and in the map. The map is filled only during static initialization, in field
 * declaration order. Three lookups read it: alle copies every plan in that order, nach finds one
 * by name, and nachTyp finds one by the registry path of an EntityType or throws.
 */
package de.telmetra.moosgrund.entity.basis;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

/**
 * Die Knochen-Beschreibungen aller Wesen, nach Namen in Anlegereihenfolge
 * abgelegt.
 */
public final class Bauplaene {

    /**
     * Private and empty, so the class is used only through its static members and no instance ever
     * holds state.
     */
    private Bauplaene() {
    }

    /**
     * Keyed by Bauplan.name(). This declaration must stay above the first constant, because static
     * fields initialize in textual order. If it moved below them, the first anlegen call would
     * find ALLE still null and class initialization would fail with a NullPointerException.
     * LinkedHashMap keeps the first insertion position of each key, which is what gives alle() its
     * declaration order.
     */
    private static final Map<String, Bauplan> ALLE = new LinkedHashMap<>();

    /**
     * Registers a plan and hands the same object back, so each constant is declared and registered
     * in a single expression. Only the static field initializers below call it, so the map changes
     * only while the class initializes and is fixed afterwards.
     */
    private static Bauplan anlegen(Bauplan bauplan) {
        // A second plan whose name() equals an earlier one replaces that map entry. nach, nachTyp
        // and alle then return the later object, while the earlier constant still refers to the
        // first one, and the key keeps its original position in the order.
        ALLE.put(bauplan.name(), bauplan);
        return bauplan;
    }

    /**
     * First registered, so alle() returns it at index 0. It has seven parts: koerper, beinLinks
     * and beinRechts are roots made with wurzelteil, and kopf, sack and both arms are teil entries
     * that name koerper as their second string. Roles cross sides here: armLinks and beinRechts
     * share BEIN_LINKS, and armRechts and beinLinks share BEIN_RECHTS.
     */
    public static final Bauplan SAMMLER = anlegen(new Bauplan(
            "sammler", 0.7F, 1.9F, 1.65F, 24.0, 0.42, 3.0, 24.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.SAMMLER,
            false, false, false, 8, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 8, 14, 5, 0, -14, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 33, 7, 6, 7, 0, -26, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("sack", "koerper", 0, 19, 8, 8, 6, 0, -16, 5, Kasten.Rolle.ANHANG),
                    Kasten.teil("armLinks", "koerper", 28, 19, 2, 12, 2, 5, -14, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 36, 19, 2, 12, 2, -5, -14, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 26, 0, 2, 14, 2, 2, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 34, 0, 2, 14, 2, -2, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Same layout as SAMMLER without the sack: six parts, three wurzelteil roots and three teil
     * entries naming koerper, with the same crossed arm and leg roles. SPIEGELWESEN shares its
     * Art.UNHOLD and Sonderart.WAECHTER.
     */
    public static final Bauplan STEINWAECHTER = anlegen(new Bauplan(
            "steinwaechter", 0.9F, 2.4F, 2.1F, 60.0, 0.55, 8.0, 30.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.WAECHTER,
            false, false, false, 12, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 12, 16, 8, 0, -16, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 44, 8, 8, 8, 0, -30, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 16, 24, 4, 14, 4, 8, -18, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 32, 24, 4, 14, 4, -8, -18, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 40, 0, 4, 16, 4, 3, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 0, 24, 4, 16, 4, -3, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Five roots, koerper and four wurzelteil legs, with kopf as the only teil. Leg roles run
     * diagonally: front-left beinLinks and back-right beinHintenRechts carry BEIN_LINKS, and the
     * other two carry BEIN_RECHTS. Sonderart.TIEFENSCHRECK appears on no other plan in this table.
     */
    public static final Bauplan TIEFENSCHRECK = anlegen(new Bauplan(
            "tiefenschreck", 0.8F, 1.6F, 1.4F, 30.0, 0.50, 6.0, 26.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.TIEFENSCHRECK,
            false, false, false, 9, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 9, 8, 12, 0, -10, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 16, 20, 8, 5, 6, 0, -12, -8, Kasten.Rolle.KOPF),
                    Kasten.wurzelteil("beinLinks", 42, 0, 2, 10, 2, 3, 0, -4, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 50, 0, 2, 10, 2, -3, 0, -4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinHintenLinks", 0, 20, 2, 10, 2, 3, 0, 4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinHintenRechts", 8, 20, 2, 10, 2, -3, 0, 4, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Only koerper is a root, and it has no legs, so the two arms are its only BEIN roles. krone
     * names kopf rather than koerper and is listed after it, so it sits two steps below the root.
     * krone carries Rolle.RUMPF, the same role as koerper. Sonderart.GEIST is shared with
     * BAUMGEIST.
     */
    public static final Bauplan VERLORENER_KOENIG = anlegen(new Bauplan(
            "verlorener_koenig", 0.8F, 2.2F, 1.9F, 20.0, 0.30, 0.0, 20.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.GEIST,
            false, false, false, 5, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 10, 14, 6, 0, -16, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 20, 8, 8, 8, 0, -28, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("krone", "kopf", 0, 36, 10, 3, 10, 0, -35, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("umhang", "koerper", 32, 0, 12, 16, 2, 0, -14, 4, Kasten.Rolle.ANHANG),
                    Kasten.teil("armLinks", "koerper", 32, 20, 2, 12, 2, 6, -18, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 40, 20, 2, 12, 2, -6, -18, 0, Kasten.Rolle.BEIN_RECHTS)
            )));

    /**
     * Four parts on one root. Both wings use FLUEGEL_LINKS and FLUEGEL_RECHTS rather than leg
     * roles, as every winged FLIEGER here does. Its three booleans are false, true, true, the same
     * pattern as several TIER plans such as MOOSSCHAF and MOOSIGEL. Sonderart.BIENE is reused by
     * RANKENHIRTE.
     */
    public static final Bauplan MOOSBIENE = anlegen(new Bauplan(
            "moosbiene", 0.6F, 0.5F, 0.35F, 8.0, 0.30, 0.0, 16.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.BIENE,
            false, true, true, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 6, 5, 7, 0, -5, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 12, 4, 4, 4, 0, -5, -5, Kasten.Rolle.KOPF),
                    Kasten.teil("fluegelLinks", "koerper", 16, 12, 5, 1, 3, 4, -10, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 0, 20, 5, 1, 3, -4, -10, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Five parts on one root, with laterne tagged ANHANG and the wings on the FLUEGEL roles.
     * GLUECKSKAEFER reuses Sonderart.LEUCHTKAEFER, so anything that branches on that Sonderart
     * treats both plans alike.
     */
    public static final Bauplan LEUCHTKAEFER = anlegen(new Bauplan(
            "leuchtkaefer", 0.4F, 0.4F, 0.3F, 4.0, 0.28, 0.0, 12.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.LEUCHTKAEFER,
            false, false, false, 2, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 4, 3, 5, 0, -4, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 8, 3, 3, 2, 0, -4, -3, Kasten.Rolle.KOPF),
                    Kasten.teil("laterne", "koerper", 18, 0, 3, 3, 3, 0, -3, 3, Kasten.Rolle.ANHANG),
                    Kasten.teil("fluegelLinks", "koerper", 10, 8, 5, 1, 3, 3, -7, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 0, 13, 5, 1, 3, -3, -7, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * fuehlerLinks and fuehlerRechts name kopf, which names koerper, so the feelers sit two steps
     * below the single root. haus is a second part with Rolle.RUMPF but is a teil, not a root. No
     * part has a BEIN or FLUEGEL role.
     */
    public static final Bauplan SCHLEIMSCHNECKE = anlegen(new Bauplan(
            "schleimschnecke", 0.5F, 0.4F, 0.3F, 6.0, 0.16, 0.0, 10.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.SCHLEIMSCHNECKE,
            true, false, false, 2, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 10, 6, 2, 7, 0, -2, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("haus", "koerper", 0, 0, 5, 5, 5, 0, -3, 1, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 19, 5, 3, 3, 0, -2, -4, Kasten.Rolle.KOPF),
                    Kasten.teil("fuehlerLinks", "kopf", 16, 19, 1, 3, 1, 1, -4, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("fuehlerRechts", "kopf", 20, 19, 1, 3, 1, -1, -4, 0, Kasten.Rolle.ANHANG)
            )));

    /**
     * Nine parts, five roots (koerper and four legs) and four teil entries. Two of those, the
     * ears, name kopf rather than koerper. Leg roles are diagonal, with front-left and back-right
     * on BEIN_LINKS. All three booleans are true, as for MOOSMAMMUT and MOOSOTTER.
     */
    public static final Bauplan WURZELHUND = anlegen(new Bauplan(
            "wurzelhund", 0.7F, 0.9F, 0.75F, 18.0, 0.36, 0.0, 20.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.WURZELHUND,
            true, true, true, 4, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 6, 6, 12, 0, -9, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 8, 18, 6, 5, 5, 0, -9, -8, Kasten.Rolle.KOPF),
                    Kasten.teil("ohrLinks", "kopf", 38, 18, 2, 3, 1, 2, -13, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("ohrRechts", "kopf", 44, 18, 2, 3, 1, -2, -13, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("schwanz", "koerper", 30, 18, 2, 6, 2, 0, -9, 6, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinks", 36, 0, 2, 9, 2, 2, 0, -4, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 44, 0, 2, 9, 2, -2, 0, -4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinHintenLinks", 52, 0, 2, 9, 2, 2, 0, 4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinHintenRechts", 0, 18, 2, 9, 2, -2, 0, 4, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * One of two WASSER plans, both with Sonderart.FISCH; the other is TIEFENWAL. The fins reuse
     * the FLUEGEL_LINKS and FLUEGEL_RECHTS roles, so code that branches on role treats them
     * exactly like wings.
     */
    public static final Bauplan MOOSFISCH = anlegen(new Bauplan(
            "moosfisch", 0.5F, 0.4F, 0.3F, 6.0, 0.90, 0.0, 12.0,
            Bauplan.Art.WASSER, Bauplan.Sonderart.FISCH,
            false, false, false, 2, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 3, 4, 7, 0, -2, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 11, 3, 3, 2, 0, -2, -4, Kasten.Rolle.KOPF),
                    Kasten.teil("schwanz", "koerper", 20, 0, 1, 4, 4, 0, -2, 5, Kasten.Rolle.ANHANG),
                    Kasten.teil("flosseLinks", "koerper", 10, 11, 3, 1, 2, 2, -2, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("flosseRechts", "koerper", 20, 11, 3, 1, 2, -2, -2, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Sonderart.FALTER occurs only on this plan. It has four parts: one root and three teil
     * entries naming koerper, two of them the FLUEGEL pair.
     */
    public static final Bauplan KRISTALLFALTER = anlegen(new Bauplan(
            "kristallfalter", 0.6F, 0.5F, 0.35F, 5.0, 0.30, 0.0, 14.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.FALTER,
            false, false, false, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 2, 2, 6, 0, -4, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 20, 13, 2, 2, 2, 0, -4, -4, Kasten.Rolle.KOPF),
                    Kasten.teil("fluegelLinks", "koerper", 0, 8, 6, 1, 4, 4, -6, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 0, 13, 6, 1, 4, -4, -6, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * One of two plans with Sonderart.FUERST; the other is NEBELFUERST. Both put 60 in the slot
     * where most plans here hold 2 to 14, and 128 and 64 as the last two integers. krone names
     * kopf and, unlike the krone of VERLORENER_KOENIG, carries ANHANG. Arms and legs use the
     * crossed roles.
     */
    public static final Bauplan WURZELFUERST = anlegen(new Bauplan(
            "wurzelfuerst", 1.6F, 3.6F, 3.0F, 900.0, 0.32, 14.0, 40.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.FUERST,
            false, false, false, 60, 128, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 16, 20, 10, 0, -22, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 56, 30, 10, 9, 9, 0, -40, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("krone", "kopf", 0, 30, 14, 4, 14, 0, -48, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("armLinks", "koerper", 92, 0, 4, 18, 4, 10, -24, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 108, 0, 4, 18, 4, -10, -24, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 52, 0, 5, 22, 5, 4, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 72, 0, 5, 22, 5, -4, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * First plan with Sonderart.KEINE, which many later plans share. It has nine parts: ruessel
     * and both ears name kopf, so they sit two steps below koerper. The four legs follow the
     * diagonal pattern, with beinLinksVorn and beinRechtsHinten on BEIN_LINKS.
     */
    public static final Bauplan MOOSMAMMUT = anlegen(new Bauplan(
            "moosmammut", 1.8F, 2.4F, 2.1F, 60.0, 0.24, 0.0, 20.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            true, true, true, 10, 128, 128,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 16, 14, 24, 0, -24, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 40, 38, 12, 11, 11, 0, -26, -14, Kasten.Rolle.KOPF),
                    Kasten.teil("ruessel", "kopf", 86, 38, 3, 12, 3, 0, -14, -4, Kasten.Rolle.ANHANG),
                    Kasten.teil("ohrLinks", "kopf", 98, 38, 2, 7, 7, 7, -30, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("ohrRechts", "kopf", 0, 67, 2, 7, 7, -7, -30, 0, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinksVorn", 80, 0, 5, 24, 5, 5, 0, -8, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechtsVorn", 100, 0, 5, 24, 5, -5, 0, -8, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinksHinten", 0, 38, 5, 24, 5, 5, 0, 8, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechtsHinten", 20, 38, 5, 24, 5, -5, 0, 8, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Two wurzelteil legs whose roles match their names, unlike the crossed two-legged plans
     * above. Both claws are teil entries naming koerper with role ANHANG, and there are no arm
     * roles.
     */
    public static final Bauplan SPORENKRABBE = anlegen(new Bauplan(
            "sporenkrabbe", 1.0F, 0.8F, 0.6F, 22.0, 0.32, 4.0, 18.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.KEINE,
            false, false, false, 6, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 12, 5, 9, 0, -6, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 36, 14, 6, 3, 3, 0, -8, -6, Kasten.Rolle.KOPF),
                    Kasten.teil("scherLinks", "koerper", 42, 0, 4, 4, 6, 8, -7, -4, Kasten.Rolle.ANHANG),
                    Kasten.teil("scherRechts", "koerper", 0, 14, 4, 4, 6, -8, -7, -4, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinks", 20, 14, 2, 6, 2, 6, 0, 2, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 28, 14, 2, 6, 2, -6, 0, 2, Kasten.Rolle.BEIN_RECHTS)
            )));

    /**
     * Six parts: koerper and four legs as roots, with kopf as the only teil. Leg roles are
     * diagonal, front-left and hind-right on BEIN_LINKS, front-right and hind-left on BEIN_RECHTS.
     */
    public static final Bauplan MOOSSCHAF = anlegen(new Bauplan(
            "moosschaf", 0.9F, 1.3F, 1.1F, 18.0, 0.28, 0.0, 16.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            false, true, true, 4, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 9, 9, 14, 0, -14, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 36, 23, 6, 6, 7, 0, -16, -9, Kasten.Rolle.KOPF),
                    Kasten.wurzelteil("beinLinksVorn", 46, 0, 3, 14, 3, 3, 0, -5, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechtsVorn", 0, 23, 3, 14, 3, -3, 0, -5, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinksHinten", 12, 23, 3, 14, 3, 3, 0, 5, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechtsHinten", 24, 23, 3, 14, 3, -3, 0, 5, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Same six-part shape as MOOSSCHAF, with koerper, kopf and four wurzelteil legs, and the same
     * diagonal leg roles.
     */
    public static final Bauplan KRISTALLSPINNE = anlegen(new Bauplan(
            "kristallspinne", 1.1F, 0.7F, 0.5F, 20.0, 0.40, 4.0, 20.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.KEINE,
            false, false, false, 6, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 9, 6, 10, 0, -8, 1, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 38, 0, 6, 5, 5, 0, -8, -7, Kasten.Rolle.KOPF),
                    Kasten.wurzelteil("beinLinksVorn", 0, 16, 2, 8, 2, 6, 0, -3, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechtsVorn", 8, 16, 2, 8, 2, -6, 0, -3, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinksHinten", 16, 16, 2, 8, 2, 6, 0, 4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechtsHinten", 24, 16, 2, 8, 2, -6, 0, 4, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Two legs whose roles match their names and no arms. Both ears name kopf, so they sit two
     * steps below koerper.
     */
    public static final Bauplan SUMPFHORCHER = anlegen(new Bauplan(
            "sumpfhorcher", 0.9F, 2.0F, 1.7F, 30.0, 0.30, 5.0, 24.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.KEINE,
            false, false, false, 8, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 9, 13, 6, 0, -15, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 32, 19, 7, 6, 7, 0, -27, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("ohrLinks", "kopf", 0, 19, 2, 8, 6, 5, -30, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("ohrRechts", "kopf", 16, 19, 2, 8, 6, -5, -30, 0, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinks", 30, 0, 3, 15, 3, 3, 0, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 42, 0, 3, 15, 3, -3, 0, 0, Kasten.Rolle.BEIN_RECHTS)
            )));

    /**
     * Shares Sonderart.WURZELHUND with WURZELHUND, and the same three true booleans, so code that
     * reads only those values cannot tell the two plans apart. The part lists still differ: seven
     * parts here, with no ears. Leg roles are diagonal.
     */
    public static final Bauplan MOOSOTTER = anlegen(new Bauplan(
            "moosotter", 0.7F, 0.7F, 0.6F, 16.0, 0.34, 0.0, 16.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.WURZELHUND,
            true, true, true, 4, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 6, 6, 13, 0, -8, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 19, 5, 5, 5, 0, -10, -8, Kasten.Rolle.KOPF),
                    Kasten.teil("schwanz", "koerper", 38, 0, 3, 3, 8, 0, -5, 9, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinks", 20, 19, 2, 8, 2, 2, 0, -4, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 28, 19, 2, 8, 2, -2, 0, -4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinksHinten", 36, 19, 2, 8, 2, 2, 0, 4, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechtsHinten", 44, 19, 2, 8, 2, -2, 0, 4, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * The only FLIEGER whose leading boolean is true. It has four parts on one root, with the
     * wings on the FLUEGEL roles.
     */
    public static final Bauplan STEINKAUZ = anlegen(new Bauplan(
            "steinkauz", 0.5F, 0.6F, 0.5F, 10.0, 0.40, 0.0, 16.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.KEINE,
            true, false, false, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 6, 7, 5, 0, -8, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 12, 6, 5, 5, 0, -12, -1, Kasten.Rolle.KOPF),
                    Kasten.teil("fluegelLinks", "koerper", 0, 22, 2, 6, 4, 4, -8, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 12, 22, 2, 6, 4, -4, -8, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Shares Sonderart.SAMMLER with SAMMLER and has the same six-part layout minus the sack, again
     * with crossed arm and leg roles.
     */
    public static final Bauplan SPORENKOBOLD = anlegen(new Bauplan(
            "sporenkobold", 0.6F, 1.1F, 0.95F, 14.0, 0.46, 2.0, 22.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.SAMMLER,
            false, false, false, 5, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 11, 6, 7, 4, 0, -8, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 0, 6, 5, 6, 0, -14, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 8, 22, 2, 6, 2, 4, -8, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 16, 22, 2, 6, 2, -4, -8, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 20, 11, 2, 8, 2, 2, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 0, 22, 2, 8, 2, -2, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Reuses Sonderart.LEUCHTKAEFER but has no laterne part, so its part list differs from
     * LEUCHTKAEFER by that one ANHANG entry.
     */
    public static final Bauplan GLUECKSKAEFER = anlegen(new Bauplan(
            "glueckskaefer", 0.4F, 0.4F, 0.3F, 6.0, 0.36, 0.0, 12.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.LEUCHTKAEFER,
            false, false, false, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 5, 4, 6, 0, -4, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 10, 3, 3, 3, 0, -4, -4, Kasten.Rolle.KOPF),
                    Kasten.teil("fluegelLinks", "koerper", 12, 10, 6, 1, 4, 4, -8, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 0, 16, 6, 1, 4, -4, -8, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Four parts: koerper and two legs as roots, with leg roles that match their names, and kopf
     * as the only teil.
     */
    public static final Bauplan MOOSIGEL = anlegen(new Bauplan(
            "moosigel", 0.6F, 0.5F, 0.4F, 12.0, 0.22, 0.0, 12.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            false, true, true, 3, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 8, 6, 9, 0, -6, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 15, 4, 3, 4, 0, -4, -6, Kasten.Rolle.KOPF),
                    Kasten.wurzelteil("beinLinks", 34, 0, 2, 6, 2, 3, 0, -2, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 42, 0, 2, 6, 2, -3, 0, -2, Kasten.Rolle.BEIN_RECHTS)
            )));

    /**
     * hals is listed before kopf, but kopf names koerper rather than hals, so the two are siblings
     * on the root rather than a chain. In ASCHEPHOENIX, by contrast, kopf names hals. The four
     * legs use diagonal roles.
     */
    public static final Bauplan NEBELLAEUFER = anlegen(new Bauplan(
            "nebellaeufer", 0.8F, 1.6F, 1.4F, 16.0, 0.44, 0.0, 18.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            false, true, true, 5, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 7, 8, 14, 0, -18, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("hals", "koerper", 40, 22, 4, 8, 4, 0, -24, -6, Kasten.Rolle.ANHANG),
                    Kasten.teil("kopf", "koerper", 16, 22, 5, 5, 7, 0, -26, -8, Kasten.Rolle.KOPF),
                    Kasten.wurzelteil("beinLinksVorn", 42, 0, 2, 18, 2, 3, 0, -5, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechtsVorn", 50, 0, 2, 18, 2, -3, 0, -5, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinksHinten", 0, 22, 2, 18, 2, 3, 0, 5, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechtsHinten", 8, 22, 2, 18, 2, -3, 0, 5, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * A FLIEGER with no FLUEGEL or BEIN part. Both faden entries are ANHANG teil entries naming
     * koerper.
     */
    public static final Bauplan NEBELQUALLE = anlegen(new Bauplan(
            "nebelqualle", 0.8F, 1.0F, 0.7F, 14.0, 0.20, 0.0, 12.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.KEINE,
            false, false, false, 4, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 8, 7, 8, 0, -9, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 15, 6, 3, 6, 0, -12, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("fadenLinks", "koerper", 24, 15, 1, 7, 1, 3, -2, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("fadenRechts", "koerper", 28, 15, 1, 7, 1, -3, -2, 0, Kasten.Rolle.ANHANG)
            )));

    /**
     * Three parts on a single root, kopf and schwanz, with no BEIN or FLUEGEL role.
     */
    public static final Bauplan RINDENWURM = anlegen(new Bauplan(
            "rindenwurm", 0.5F, 0.4F, 0.3F, 10.0, 0.24, 0.0, 10.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            false, true, true, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 4, 4, 12, 0, -4, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 16, 16, 4, 4, 3, 0, -4, -7, Kasten.Rolle.KOPF),
                    Kasten.teil("schwanz", "koerper", 0, 16, 3, 3, 5, 0, -4, 8, Kasten.Rolle.ANHANG)
            )));

    /**
     * Shares Sonderart.WAECHTER with STEINWAECHTER. It has the same six-part biped layout and the
     * same crossed arm and leg roles.
     */
    public static final Bauplan SPIEGELWESEN = anlegen(new Bauplan(
            "spiegelwesen", 0.7F, 1.9F, 1.6F, 26.0, 0.36, 5.0, 22.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.WAECHTER,
            false, false, false, 8, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 8, 13, 4, 0, -14, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 17, 7, 7, 7, 0, -26, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 28, 17, 2, 12, 2, 5, -14, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 36, 17, 2, 12, 2, -5, -14, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 24, 0, 2, 14, 2, 2, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 32, 0, 2, 14, 2, -2, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * The only plan with two wurzelteil parts tagged RUMPF: pilz and koerper. kopf and both arms
     * name koerper, so nothing is attached to pilz. There are no leg parts, only the two arm
     * roles.
     */
    public static final Bauplan PILZREITER = anlegen(new Bauplan(
            "pilzreiter", 0.9F, 1.4F, 1.2F, 24.0, 0.30, 4.0, 20.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.KEINE,
            false, false, false, 6, 64, 32,
            List.of(
                    Kasten.wurzelteil("pilz", 0, 0, 12, 8, 12, 0, -8, 0, Kasten.Rolle.RUMPF),
                    Kasten.wurzelteil("koerper", 20, 20, 5, 6, 4, 0, -14, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 20, 5, 5, 5, 0, -19, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 38, 20, 2, 5, 2, 4, -14, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 46, 20, 2, 5, 2, -4, -14, 0, Kasten.Rolle.BEIN_RECHTS)
            )));

    /**
     * The shortest list, with two parts: the root and kopf.
     */
    public static final Bauplan WURZELWURM = anlegen(new Bauplan(
            "wurzelwurm", 0.4F, 0.4F, 0.3F, 8.0, 0.38, 2.0, 16.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.KEINE,
            false, false, false, 2, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 3, 3, 8, 0, -3, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 11, 4, 4, 3, 0, -3, -5, Kasten.Rolle.KOPF)
            )));

    /**
     * The largest list, with fourteen parts, and the deepest chain: kamm names kopf, kopf names
     * hals, and hals names koerper, three steps below the root. The legs come before koerper,
     * which is possible because they are roots. Each teil still comes after the part it names.
     * Each schwinge names the wing on its side and carries the same FLUEGEL role, and the three
     * feder parts name schwanz.
     */
    public static final Bauplan ASCHEPHOENIX = anlegen(new Bauplan(
            "aschephoenix", 1.4F, 2.0F, 1.6F, 40.0, 0.42, 0.0, 22.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.KEINE,
            false, false, false, 14, 128, 64,
            List.of(
                    Kasten.wurzelteil("beinLinks", 34, 34, 2, 6, 2, 2, 0, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.wurzelteil("beinRechts", 42, 34, 2, 6, 2, -2, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("koerper", 0, 0, 8, 10, 10, 0, -6, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("hals", "koerper", 100, 20, 4, 7, 4, 0, -15, -3, Kasten.Rolle.ANHANG),
                    Kasten.teil("kopf", "hals", 78, 20, 5, 5, 6, 0, -21, -1, Kasten.Rolle.KOPF),
                    Kasten.teil("kamm", "kopf", 0, 34, 1, 5, 6, 0, -25, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("fluegelLinks", "koerper", 36, 0, 2, 10, 10, 5, -6, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("schwingeLinks", "fluegelLinks", 84, 0, 2, 9, 8, 0, -1, 2, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 60, 0, 2, 10, 10, -5, -6, 0, Kasten.Rolle.FLUEGEL_RECHTS),
                    Kasten.teil("schwingeRechts", "fluegelRechts", 104, 0, 2, 9, 8, 0, -1, 2, Kasten.Rolle.FLUEGEL_RECHTS),
                    Kasten.teil("schwanz", "koerper", 14, 34, 4, 3, 6, 0, -8, 6, Kasten.Rolle.ANHANG),
                    Kasten.teil("federMitte", "schwanz", 0, 20, 3, 2, 12, 0, -9, 8, Kasten.Rolle.ANHANG),
                    Kasten.teil("federLinks", "schwanz", 30, 20, 2, 2, 10, 3, -10, 7, Kasten.Rolle.ANHANG),
                    Kasten.teil("federRechts", "schwanz", 54, 20, 2, 2, 10, -3, -10, 7, Kasten.Rolle.ANHANG)
            )));

    /**
     * The second WASSER plan with Sonderart.FISCH, built like MOOSFISCH: one root, with kopf,
     * schwanz and two fins on the FLUEGEL roles.
     */
    public static final Bauplan TIEFENWAL = anlegen(new Bauplan(
            "tiefenwal", 2.4F, 2.0F, 1.6F, 80.0, 0.26, 0.0, 24.0,
            Bauplan.Art.WASSER, Bauplan.Sonderart.FISCH,
            false, false, false, 12, 128, 128,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 14, 14, 30, 0, -18, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 44, 12, 11, 10, 0, -17, -19, Kasten.Rolle.KOPF),
                    Kasten.teil("schwanz", "koerper", 44, 44, 14, 3, 8, 0, -14, 18, Kasten.Rolle.ANHANG),
                    Kasten.teil("flosseLinks", "koerper", 88, 44, 8, 2, 6, 6, -20, -4, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("flosseRechts", "koerper", 0, 65, 8, 2, 6, -6, -20, -4, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Uses Sonderart.BIENE like MOOSBIENE, though its Art is TIER and its parts form a biped
     * layout with crossed arm and leg roles. Anything that branches on Sonderart.BIENE covers both
     * plans.
     */
    public static final Bauplan RANKENHIRTE = anlegen(new Bauplan(
            "rankenhirte", 1.0F, 2.6F, 2.2F, 50.0, 0.24, 0.0, 20.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.BIENE,
            false, false, false, 10, 64, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 12, 18, 8, 0, -18, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 48, 8, 8, 8, 0, -34, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 16, 26, 4, 16, 4, 8, -18, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 32, 26, 4, 16, 4, -8, -18, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 40, 0, 4, 18, 4, 3, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 0, 26, 4, 18, 4, -3, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Shares Sonderart.GEIST with VERLORENER_KOENIG, but its Art is TIER, not FLIEGER. The two
     * zweig parts name kopf, two steps below koerper.
     */
    public static final Bauplan BAUMGEIST = anlegen(new Bauplan(
            "baumgeist", 0.7F, 1.5F, 1.3F, 16.0, 0.30, 0.0, 14.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.GEIST,
            false, false, false, 5, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 7, 12, 5, 0, -12, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 17, 6, 6, 6, 0, -23, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("zweigLinks", "kopf", 24, 17, 1, 3, 1, 3, -27, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("zweigRechts", "kopf", 28, 17, 1, 3, 1, -3, -27, 0, Kasten.Rolle.ANHANG)
            )));

    /**
     * Four parts on one root: kopf and two wings on the FLUEGEL roles, with no legs.
     */
    public static final Bauplan SPORENFLEDERMAUS = anlegen(new Bauplan(
            "sporenfledermaus", 0.5F, 0.6F, 0.4F, 8.0, 0.40, 0.0, 14.0,
            Bauplan.Art.FLIEGER, Bauplan.Sonderart.KEINE,
            false, false, false, 3, 32, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 4, 6, 4, 0, -8, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 16, 0, 4, 3, 4, 0, -11, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("fluegelLinks", "koerper", 0, 10, 8, 5, 1, 6, -8, 0, Kasten.Rolle.FLUEGEL_LINKS),
                    Kasten.teil("fluegelRechts", "koerper", 0, 16, 8, 5, 1, -6, -8, 0, Kasten.Rolle.FLUEGEL_RECHTS)
            )));

    /**
     * Leading boolean true, as for SCHLEIMSCHNECKE, WURZELHUND, MOOSMAMMUT, MOOSOTTER and
     * STEINKAUZ. It has a six-part biped layout with crossed arm and leg roles.
     */
    public static final Bauplan LEHMGOLEM = anlegen(new Bauplan(
            "lehmgolem", 1.0F, 1.8F, 1.5F, 40.0, 0.26, 0.0, 16.0,
            Bauplan.Art.TIER, Bauplan.Sonderart.KEINE,
            true, false, false, 6, 64, 32,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 10, 12, 6, 0, -14, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 24, 18, 7, 6, 7, 0, -25, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("armLinks", "koerper", 0, 18, 3, 11, 3, 6, -14, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 12, 18, 3, 11, 3, -6, -14, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinLinks", 32, 0, 3, 14, 3, 2, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 44, 0, 3, 14, 3, -2, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /**
     * Last registered, so it ends the list that alle() returns. It is the second FUERST plan, with
     * eight parts: kranz names kopf, and schleier names koerper, both as ANHANG. Arms and legs use
     * the crossed roles.
     */
    public static final Bauplan NEBELFUERST = anlegen(new Bauplan(
            "nebelfuerst", 1.4F, 3.2F, 2.7F, 780.0, 0.34, 12.0, 40.0,
            Bauplan.Art.UNHOLD, Bauplan.Sonderart.FUERST,
            false, false, false, 60, 128, 64,
            List.of(
                    Kasten.wurzelteil("koerper", 0, 0, 14, 18, 9, 0, -20, 0, Kasten.Rolle.RUMPF),
                    Kasten.teil("kopf", "koerper", 0, 27, 9, 8, 9, 0, -37, 0, Kasten.Rolle.KOPF),
                    Kasten.teil("kranz", "kopf", 36, 27, 13, 3, 13, 0, -44, 0, Kasten.Rolle.ANHANG),
                    Kasten.teil("armLinks", "koerper", 78, 0, 4, 16, 4, 9, -22, 0, Kasten.Rolle.BEIN_LINKS),
                    Kasten.teil("armRechts", "koerper", 94, 0, 4, 16, 4, -9, -22, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.teil("schleier", "koerper", 88, 27, 16, 14, 2, 0, -14, 6, Kasten.Rolle.ANHANG),
                    Kasten.wurzelteil("beinLinks", 46, 0, 4, 20, 4, 3, 0, 0, Kasten.Rolle.BEIN_RECHTS),
                    Kasten.wurzelteil("beinRechts", 62, 0, 4, 20, 4, -3, 0, 0, Kasten.Rolle.BEIN_LINKS)
            )));

    /** Alle Baupläne in der Reihenfolge, in der sie angelegt wurden. */
    public static List<Bauplan> alle() {
        // List.copyOf returns an unmodifiable list, so callers cannot change the table through it.
        // A fresh copy is built on each call. Since ALLE is written only during class
        // initialization, every copy holds the same plans in declaration order.
        return List.copyOf(ALLE.values());
    }

    /** Findet einen Bauplan nach seinem Namen, oder {@code null}. */
    public static Bauplan nach(String name) {
        // A plain map lookup: a name no plan was registered under gives null, not an exception, so
        // callers must check the result. nachTyp is the variant that throws.
        return ALLE.get(name);
    }

    /** Bauplan zum Registrierungspfad des Typs; wirft, wenn keiner angelegt ist. */
    public static Bauplan nachTyp(EntityType<?> type) {
        // Only the path of the registry identifier is used as the key; the namespace is dropped.
        // Two types with the same path under different namespaces therefore resolve to the same
        // plan.
        Identifier kennung = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        // A null identifier short-circuits to a null plan instead of calling getPath on null. A
        // type whose path equals some plan's name() yields that plan; any other path yields null
        // and reaches the throw below.
        Bauplan bauplan = kennung == null ? null : ALLE.get(kennung.getPath());
        if (bauplan == null) {
            // String concatenation prints a null kennung as the text null, so the message still
            // builds when the type had no key.
            throw new IllegalStateException("Kein Bauplan zum Typ " + kennung);
        }
        // Never null here, because every path that left it null has already thrown.
        return bauplan;
    }
}
