/*
 * Serves as the Fabric entry point: when the loader calls onInitialize, it runs each of the mod's
 * initialize methods once in a fixed order. Components, blocks, block entities, sounds, entities
 * and items come first, then the dimension and world parts, and a line is logged when all are
 * done. The static id helper builds identifiers in the mod's namespace for use elsewhere.
 */
package de.telmetra.moosgrund;

import de.telmetra.moosgrund.dimension.MoosportalLogik;
import de.telmetra.moosgrund.item.ModFaehigkeiten;
import de.telmetra.moosgrund.item.ModKomponenten;
import de.telmetra.moosgrund.registry.ModBlockEntities;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.sound.ModSounds;
import de.telmetra.moosgrund.world.Ansehen;
import de.telmetra.moosgrund.world.Auftraege;
import de.telmetra.moosgrund.world.Ereignisse;
import de.telmetra.moosgrund.world.Lebensrettung;
import de.telmetra.moosgrund.world.ModAnhaenge;
import de.telmetra.moosgrund.world.ModBefehle;
import de.telmetra.moosgrund.world.ModSpawns;
import de.telmetra.moosgrund.world.ModStatistik;
import de.telmetra.moosgrund.world.Oberwelt;
import de.telmetra.moosgrund.world.Trauerblume;
import de.telmetra.moosgrund.world.Willkommen;
import de.telmetra.moosgrund.world.Zaehlwerk;
import de.telmetra.moosgrund.world.ZooFortschritt;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Einstiegspunkt von Moosgrund. Registriert der Reihe nach alle Teile
 * des Mods.
 */
public class Moosgrund implements ModInitializer {

    /**
     * Namespace of every identifier built by id, and also the name of the mod's logger.
     */
    public static final String MOD_ID = "moosgrund";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Each call runs once, in the order written; a new part of the mod is added by inserting
        // its initialize call into this sequence.
        ModKomponenten.initialize();
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModSounds.initialize();
        ModEntities.initialize();
        ModItems.initialize();
        ModSpawns.initialize();
        ModFaehigkeiten.initialize();

        MoosportalLogik.initialize();
        ZooFortschritt.initialize();

        ModAnhaenge.initialize();

        ModStatistik.initialize();
        ModBefehle.initialize();
        Trauerblume.initialize();
        Zaehlwerk.initialize();

        Ansehen.initialize();
        Auftraege.initialize();
        Ereignisse.initialize();
        Oberwelt.initialize();
        Willkommen.initialize();
        Lebensrettung.initialize();

        LOGGER.info("Moosgrund wurde geladen. Die Ruinen erwachen, und der Koenig wartet.");
    }

    /**
     * Prefixes the given path with the mod namespace, e.g. id("moosglas") yields the identifier
     * moosgrund:moosglas.
     */
    public static Identifier id(String pfad) {
        return Identifier.fromNamespaceAndPath(MOD_ID, pfad);
    }
}
