/*
 * Every TAKT ticks, checks which listed creatures are near each player and grants the matching
 * criterion of the zoo advancement. The END_SERVER_TICK listener pruefe walks all non-spectator
 * players and scans the entities around them. It maps each entity type to a criterion name through
 * the WESEN table. A newly granted criterion also raises the KREATUREN_GESEHEN statistic, and
 * wesen() hands the same table to other code.
 */
package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModEntities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Hakt im Fortschritt <b>„Zoo"</b> je Wesen ein Kriterium ab, sobald ein Spieler
 * das Wesen in seiner Nähe hatte.
 */
public final class ZooFortschritt {

    /** Wie nah ein Wesen sein muss, um als gesehen zu gelten. */
    private static final double SICHTWEITE = 24.0;
    /** Prüftakt in Ticks: einmal je halbe Sekunde. */
    private static final int TAKT = 10;

    private ZooFortschritt() {
    }

    private static final Identifier FORTSCHRITT = Moosgrund.id("zoo");

    /**
     * Kriteriumsname im Fortschritt je Wesen.
     */
    private static final Map<String, EntityType<?>> WESEN = neueListe();

    /**
     * LinkedHashMap keeps insertion order, so anyone iterating wesen() sees the nine creatures in
     * this order. Each key is passed to award as a criterion name of the zoo advancement.
     */
    private static Map<String, EntityType<?>> neueListe() {
        Map<String, EntityType<?>> liste = new LinkedHashMap<>();
        liste.put("moosling", ModEntities.MOOSLING);
        liste.put("moosschnecke", ModEntities.MOOSSCHNECKE);
        liste.put("moosbock", ModEntities.MOOSBOCK);
        liste.put("sporling", ModEntities.SPORLING);
        liste.put("moosgolem", ModEntities.MOOSGOLEM);
        liste.put("axolotl_diener", ModEntities.AXOLOTL_DIENER);
        liste.put("moosboss", ModEntities.MOOSBOSS);
        liste.put("axolotl_koenig", ModEntities.AXOLOTL_KOENIG);
        liste.put("sporenkoenigin", ModEntities.SPORENKOENIGIN);
        return liste;
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(ZooFortschritt::pruefe);
    }

    private static void pruefe(MinecraftServer server) {
        // With TAKT 10 the check runs on ticks 0, 10, 20 and so on, which is twice a second at 20
        // ticks per second.
        if (server.getTickCount() % TAKT != 0) {
            return;
        }
        AdvancementHolder holder = server.getAdvancements().get(FORTSCHRITT);
        // If no advancement with this id is loaded, the whole check is skipped.
        if (holder == null) {
            return;
        }

        for (ServerPlayer spieler : server.getPlayerList().getPlayers()) {
            if (spieler.isSpectator() || !(spieler.level() instanceof ServerLevel welt)) {
                continue;
            }
            // inflate grows the player's bounding box by 24 blocks on every side, so the area is a
            // box, not a sphere. Passing the player as the first argument leaves the player out of
            // the result.
            for (Entity wesen : welt.getEntities(spieler, spieler.getBoundingBox().inflate(SICHTWEITE))) {
                String name = nameFuer(wesen.getType());
                // award returns true only when the criterion is newly completed, so the statistic
                // rises once per creature kind per player.
                if (name != null && spieler.getAdvancements().award(holder, name)) {
                    // Einmal je Wesen, nicht je Begegnung.
                    ModStatistik.zaehle(spieler, ModStatistik.KREATUREN_GESEHEN);
                }
            }
        }
    }

    /**
     * Linear search by identity over the nine entries. Unlisted types yield null and are ignored
     * by the caller.
     */
    private static String nameFuer(EntityType<?> typ) {
        for (Map.Entry<String, EntityType<?>> eintrag : WESEN.entrySet()) {
            if (eintrag.getValue() == typ) {
                return eintrag.getKey();
            }
        }
        return null;
    }

    /** Die Zuordnung von Kriteriumsname zu Wesen. */
    public static Map<String, EntityType<?>> wesen() {
        // Returns the map itself, not a copy.
        return WESEN;
    }

}
