package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.registry.ModEntities;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;

/**
 * Die Oberwelt von Moosgrund.
 *
 * Keine neuen Biome - die Wesen werden an bestehende Biome geheftet.
 */
public final class Oberwelt {

    private Oberwelt() {
    }

    /**
     * Verteilt die Wesen über die Oberwelt.
     */
    public static void initialize() {
        // One selector per biome tag. When two are joined with or(), a biome that matches both
        // still gets only one entry from that call.
        Predicate<BiomeSelectionContext> wald = BiomeSelectors.tag(BiomeTags.IS_FOREST);
        Predicate<BiomeSelectionContext> taiga = BiomeSelectors.tag(BiomeTags.IS_TAIGA);
        Predicate<BiomeSelectionContext> dschungel = BiomeSelectors.tag(BiomeTags.IS_JUNGLE);
        Predicate<BiomeSelectionContext> fluss = BiomeSelectors.tag(BiomeTags.IS_RIVER);
        Predicate<BiomeSelectionContext> meer = BiomeSelectors.tag(BiomeTags.IS_OCEAN);
        Predicate<BiomeSelectionContext> berg = BiomeSelectors.tag(BiomeTags.IS_MOUNTAIN);

        // Moosbienen in Wald und Dschungel, Wurzelhunde im Wald.
        BiomeModifications.addSpawn(wald.or(dschungel), MobCategory.AMBIENT,
                ModEntities.MOOSBIENE, 12, 2, 4);
        // Arguments per call are weight, minimum and maximum group: the Wurzelhund has weight 6
        // and comes in groups of 1 to 2.
        BiomeModifications.addSpawn(wald, MobCategory.CREATURE,
                ModEntities.WURZELHUND, 6, 1, 2);

        // Leuchtkäfer in Taiga und Bergen, Kristallfalter in den Bergen.
        BiomeModifications.addSpawn(taiga.or(berg), MobCategory.AMBIENT,
                ModEntities.LEUCHTKAEFER, 14, 2, 5);
        // Mountains get two ambient entries. Between them the Leuchtkaefer (14) is picked about 14
        // of 22 times and the Kristallfalter (8) about 8 of 22.
        BiomeModifications.addSpawn(berg, MobCategory.AMBIENT,
                ModEntities.KRISTALLFALTER, 8, 1, 3);

        // Moosfische in Flüssen und Meeren, Schleimschnecken im Dschungel.
        BiomeModifications.addSpawn(fluss.or(meer), MobCategory.WATER_AMBIENT,
                ModEntities.MOOSFISCH, 18, 3, 6);
        // Jungles also get the Moosbiene ambient entry above; this is their only creature entry
        // here.
        BiomeModifications.addSpawn(dschungel, MobCategory.CREATURE,
                ModEntities.SCHLEIMSCHNECKE, 10, 1, 3);

        // Der Tiefenschreck haust im Gebirge.
        BiomeModifications.addSpawn(berg, MobCategory.MONSTER,
                ModEntities.TIEFENSCHRECK, 5, 1, 2);
    }

    
}
