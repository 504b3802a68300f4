/*
 * Creates each block of the mod as a static field, registers a matching block item for it, and
 * sorts their items into three vanilla creative tabs. Every block goes through registriere, which
 * derives one identifier from a path name and registers both the block and its item under it.
 * Static fields initialize in text order the first time the class is touched, so any access,
 * including a call to initialize, performs all registrations at once. The building blocks are
 * generated in loops from three name tables into BAUBLOECKE, and the insertion order of that map
 * later decides their order in the building tab.
 */
package de.telmetra.moosgrund.registry;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.block.ArenakernBlock;
import de.telmetra.moosgrund.block.Bauformen;
import de.telmetra.moosgrund.block.DorfkernBlock;
import de.telmetra.moosgrund.block.KristallkisteBlock;
import de.telmetra.moosgrund.block.MoebelBlock;
import de.telmetra.moosgrund.block.MoosambossBlock;
import de.telmetra.moosgrund.block.MoosbeaconBlock;
import de.telmetra.moosgrund.block.MoosbeereBlock;
import de.telmetra.moosgrund.block.RaetselsteinBlock;
import de.telmetra.moosgrund.block.SporenlampeBlock;
import de.telmetra.moosgrund.block.SporenofenBlock;
import de.telmetra.moosgrund.block.TrophaeenBlock;
import de.telmetra.moosgrund.dimension.ModDimensionen;
import de.telmetra.moosgrund.dimension.MoosportalBlock;
import de.telmetra.moosgrund.dimension.TorBlock;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

/**
 * Alle Moosgrund-Blöcke samt ihrer Block-Items und Einträge in den Creative-Reitern.
 */
public final class ModBlocks {

    /**
     * Private and empty, so the class only holds static fields and methods and is never
     * instantiated.
     */
    private ModBlocks() {}

    /**
     * A hardness of -1 makes the block impossible to mine in survival, and a resistance of 3600000
     * keeps explosions from destroying it. MOOSPORTAL, SCHATZKAMMERTUER and RAETSELRIEGEL use the
     * same pair.
     */
    public static final Block MOOSBRICK = registriere("moosbrick", Block::new,
            BlockBehaviour.Properties.of().strength(-1.0f, 3600000).sound(SoundType.STONE));

    /** Der gewöhnliche Moosbeacon. */
    public static final Block MOOSBEACON = registriere("moosbeacon",
            s -> new MoosbeaconBlock(s, false),
            BlockBehaviour.Properties.of().strength(3.0f, 1200).sound(SoundType.STONE).lightLevel(s -> 15));
    /** Der Supermoosbeacon. */
    public static final Block SUPERMOOSBEACON = registriere("supermoosbeacon",
            s -> new MoosbeaconBlock(s, true),
            BlockBehaviour.Properties.of().strength(3.0f, 1200).sound(SoundType.STONE).lightLevel(s -> 15));

    /**
     * noCollision lets entities pass through the block, and noOcclusion keeps it from hiding the
     * faces of its neighbours. It gives off light level 11 in every state.
     */
    public static final Block MOOSPORTAL = registriere("moosportal", MoosportalBlock::new,
            BlockBehaviour.Properties.of().strength(-1.0f, 3600000).noCollision().noOcclusion()
                    .sound(SoundType.GLASS).lightLevel(s -> 11));

    /**
     * The light level is not fixed. SporenlampeBlock.helligkeit computes it for each block state,
     * so it follows changes to the lamp's state.
     */
    public static final Block SPORENLAMPE = registriere("sporenlampe", SporenlampeBlock::new,
            BlockBehaviour.Properties.of().strength(0.4f).sound(SoundType.FROGLIGHT)
                    .lightLevel(SporenlampeBlock::helligkeit));

    /** Leuchtender Kristallblock: dekorativ. */
    public static final Block KRISTALLBLOCK = registriere("kristallblock", Block::new,
            BlockBehaviour.Properties.of().strength(1.5f, 6.0f).sound(SoundType.AMETHYST)
                    .lightLevel(s -> 7));

    /** Moosglas: durchscheinend, versperrt weder die Sicht noch lässt es ersticken. */
    public static final Block MOOSGLAS = registriere("moosglas", Block::new,
            BlockBehaviour.Properties.of().strength(0.4f).sound(SoundType.GLASS).noOcclusion()
                    .isViewBlocking((state, level, pos) -> false)
                    .isSuffocating((state, level, pos) -> false));

    /** Moossäule: lässt sich entlang jeder Achse setzen. */
    public static final Block MOOSSAEULE = registriere("moossaeule", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(1.8f, 6.0f).sound(SoundType.STONE));

    // --- MÖBEL ---

    /** Moosbank. */
    public static final Block MOOSBANK = registriere("moosbank",
            s -> new MoebelBlock(s, Block.box(0, 0, 0, 16, 9, 16)),
            BlockBehaviour.Properties.of().strength(1.2f).sound(SoundType.WOOD).noOcclusion());

    /** Moostisch. */
    public static final Block MOOSTISCH = registriere("moostisch",
            s -> new MoebelBlock(s, Block.box(0, 0, 0, 16, 14, 16)),
            BlockBehaviour.Properties.of().strength(1.2f).sound(SoundType.WOOD).noOcclusion());

    /** Moosteppich: ein Pixel hoch. */
    public static final Block MOOSTEPPICH = registriere("moosteppich",
            s -> new MoebelBlock(s, Block.box(0, 0, 0, 16, 1, 16)),
            BlockBehaviour.Properties.of().strength(0.1f).sound(SoundType.MOSS).noOcclusion());

    /** Moosstatue: 10 Pixel breit und 16 Pixel hoch. */
    public static final Block MOOSSTATUE = registriere("moosstatue",
            s -> new MoebelBlock(s, Block.box(3, 0, 3, 13, 16, 13)),
            BlockBehaviour.Properties.of().strength(2.0f, 6.0f).sound(SoundType.STONE).noOcclusion());

    /** Der Sporenofen: leuchtet, solange er brennt. */
    public static final Block SPORENOFEN = registriere("sporenofen", SporenofenBlock::new,
            BlockBehaviour.Properties.of().strength(3.5f).sound(SoundType.STONE)
                    .lightLevel(s -> s.getValue(SporenofenBlock.LIT) ? 13 : 0));

    /** Der Moosamboss. */
    public static final Block MOOSAMBOSS = registriere("moosamboss", MoosambossBlock::new,
            BlockBehaviour.Properties.of().strength(4.0f, 1200).sound(SoundType.ANVIL).noOcclusion());

    /** Die Kristallkiste. */
    public static final Block KRISTALLKISTE = registriere("kristallkiste", KristallkisteBlock::new,
            BlockBehaviour.Properties.of().strength(2.5f).sound(SoundType.AMETHYST).noOcclusion());

    /** Königs-Kopftrophäe. */
    public static final Block KOENIGSKOPF = registriere("koenigskopf", TrophaeenBlock::new,
            BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion());
    /** Königinnen-Kopftrophäe. */
    public static final Block KOENIGINNENKOPF = registriere("koeniginnenkopf", TrophaeenBlock::new,
            BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL).noOcclusion());

    // --- Moosbeerenstrauch ---

    public static final Block MOOSBEERE = registriere("moosbeere", MoosbeereBlock::new,
            BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak().sound(SoundType.CROP)
                    .pushReaction(PushReaction.DESTROY));

    // --- Dimensionsübergänge ---

    /** Der Wurzelschacht: führt in die Wurzeltiefe. */
    public static final Block WURZELSCHACHT = registriere("wurzelschacht",
            s -> new TorBlock(s, ModDimensionen.WURZELTIEFE,
                    () -> "§8§lDie Wurzeltiefe. §r§7Hier unten ist es sehr dunkel."),
            BlockBehaviour.Properties.of().strength(3.0f, 1200).noCollision().sound(SoundType.ROOTS).lightLevel(s -> 7));
    /** Die Schatzkammertür: führt in die Schatzkammer. */
    public static final Block SCHATZKAMMERTUER = registriere("schatzkammertuer",
            s -> new TorBlock(s, ModDimensionen.SCHATZKAMMER,
                    () -> "§6§lDie Schatzkammer. §r§7Nimm mit, was du tragen kannst."),
            BlockBehaviour.Properties.of().strength(-1.0f, 3600000).noCollision().sound(SoundType.AMETHYST).lightLevel(s -> 12));

    // --- Rätsel ---

    /** Der Dorfkern. */
    public static final Block DORFKERN = registriere("dorfkern", DorfkernBlock::new,
            BlockBehaviour.Properties.of().strength(3.0f, 1200).sound(SoundType.STONE).lightLevel(s -> 10));
    /** Der Arenakern. */
    public static final Block ARENAKERN = registriere("arenakern", ArenakernBlock::new,
            BlockBehaviour.Properties.of().strength(4.0f, 1200).sound(SoundType.STONE).lightLevel(s -> 8));
    /** Ein Rätselstein. */
    public static final Block RAETSELSTEIN = registriere("raetselstein", RaetselsteinBlock::new,
            BlockBehaviour.Properties.of().strength(3.0f, 1200).sound(SoundType.STONE).lightLevel(s -> 4));
    /** Der Rätselriegel: unzerbrechlich. */
    public static final Block RAETSELRIEGEL = registriere("raetselriegel", Block::new,
            BlockBehaviour.Properties.of().strength(-1.0f, 3600000).sound(SoundType.STONE).lightLevel(s -> 3));

    /** Die Trauerblume mit Regenerations-Effekt. */
    public static final Block TRAUERBLUME = registriere("trauerblume",
            s -> new FlowerBlock(MobEffects.REGENERATION, 8.0f, s),
            BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS)
                    .offsetType(BlockBehaviour.OffsetType.XZ).pushReaction(PushReaction.DESTROY));

    // --- BAUEN: Baustoffe, Zierblöcke und gefärbte Kristalle ---

    /**
     * Die fünf Baustoffe. Jeder erhält Treppe, Stufe, Mauer, Zaun, Knopf und Druckplatte.
     */
    private static final String[] BAUSTOFFE = {"moosziegel", "kristallziegel", "wurzelholz", "sporenstein", "aschziegel"};

    /** Die Zierblöcke: Name und Leuchtwert. */
    private static final String[][] ZIERBLOECKE = {
            {"leuchtmoos", "10"},
            {"sporenglas", "3"},
            {"moosfackelblock", "14"},
            {"wurzelgitter", "0"},
            {"kristallader", "8"},
            {"aschenglut", "12"},
            {"bernstein", "6"},
            {"frostmoosblock", "0"},
            {"nebelstein", "4"},
            {"pilzholz", "0"}
    };

    /** Die sechzehn Kristallfarben. */
    private static final String[] KRISTALLFARBEN = {"weiss", "hellgrau", "grau", "schwarz", "braun", "rot",
            "orange", "gelb", "limette", "gruen", "cyan", "hellblau", "blau", "violett", "magenta", "rosa"};

    /**
     * Alle Baublöcke nach Name, in Registrierungsreihenfolge.
     * Belegt werden: die fünf Baustoffe (Block, Treppe, Stufe, Mauer, Zaun, Knopf, Druckplatte), die
     * Zierblöcke und die sechzehn Kristallfarben. Block, Treppe, Stufe, Mauer und Zaun klingen wie ihr
     * Baustoff: Holz wie Holz, sonst wie Stein.
     */
    public static final Map<String, Block> BAUBLOECKE = legeBaubloeckeAn();

    /**
     * Fills an insertion-ordered map with every generated building block and returns a read-only
     * view of it. It runs during static initialization from the BAUBLOECKE initializer, so
     * BAUSTOFFE, ZIERBLOECKE and KRISTALLFARBEN must stay declared above that field; otherwise
     * they would still be null here and the first loop would fail. With 5 materials of 7 entries
     * each, 10 decorative blocks and 16 colours, the map ends up with 35 + 10 + 16 = 61 entries.
     */
    private static Map<String, Block> legeBaubloeckeAn() {
        // A LinkedHashMap keeps insertion order, which the building tab relies on when it lists
        // the values.
        Map<String, Block> liste = new LinkedHashMap<>();

        // Each pass registers seven blocks: the material name itself and the same name with the
        // suffixes _treppe, _stufe, _mauer, _zaun, _knopf and _druckplatte.
        for (String name : BAUSTOFFE) {
            // Only the exact name "wurzelholz" counts as wood. Every other entry in BAUSTOFFE gets
            // stone sounds.
            boolean holz = name.equals("wurzelholz");
            SoundType klang = holz ? SoundType.WOOD : SoundType.STONE;

            // The full block must be registered first, because the stair below is built from its
            // default state.
            Block vollblock = registriere(name, Block::new, baustoff(klang));
            liste.put(name, vollblock);
            // registriere calls this lambda at once, so vollblock is already a finished block when
            // defaultBlockState is read.
            liste.put(name + "_treppe", registriere(name + "_treppe",
                    p -> new Bauformen.Treppe(vollblock.defaultBlockState(), p), baustoff(klang)));
            // baustoff is called again for each shape, so every block gets its own Properties
            // object for registriere to write its id into.
            liste.put(name + "_stufe", registriere(name + "_stufe", SlabBlock::new, baustoff(klang)));
            // forceSolidOn is added only to the wall here and to the pressure plate below; the
            // stair, slab and fence keep the plain material properties.
            liste.put(name + "_mauer", registriere(name + "_mauer", WallBlock::new,
                    baustoff(klang).forceSolidOn()));
            liste.put(name + "_zaun", registriere(name + "_zaun", FenceBlock::new, baustoff(klang)));
            // The button and the pressure plate ignore klang and always sound like stone, even for
            // wurzelholz. They also use a strength of 0.5 instead of the material's 2.0.
            liste.put(name + "_knopf", registriere(name + "_knopf", Bauformen.Knopf::new,
                    BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.STONE)));
            liste.put(name + "_druckplatte", registriere(name + "_druckplatte", Bauformen.Druckplatte::new,
                    BlockBehaviour.Properties.of().noCollision().strength(0.5f).forceSolidOn()
                            .sound(SoundType.STONE)));
        }

        // Each row holds a name and its light level, stored as text.
        for (String[] eintrag : ZIERBLOECKE) {
            // The level is parsed once per row. For {"leuchtmoos", "10"}, licht becomes 10 and the
            // lambda below returns 10 for every state. A non-numeric entry would throw
            // NumberFormatException and abort class initialization.
            int licht = Integer.parseInt(eintrag[1]);
            // licht is a fresh local in each iteration, so each lambda captures the value of its
            // own row.
            liste.put(eintrag[0], registriere(eintrag[0], Block::new,
                    BlockBehaviour.Properties.of().strength(1.6f, 6.0f).sound(SoundType.STONE)
                            .lightLevel(s -> licht)));
        }

        for (String farbe : KRISTALLFARBEN) {
            // Names get the prefix "kristall_", so "rot" is registered as kristall_rot. Every
            // colour block glows at level 5.
            liste.put("kristall_" + farbe, registriere("kristall_" + farbe, Block::new,
                    BlockBehaviour.Properties.of().strength(1.5f, 6.0f).sound(SoundType.AMETHYST)
                            .lightLevel(s -> 5)));
        }

        // The returned view rejects put and remove. Since liste does not escape this method,
        // BAUBLOECKE cannot change after initialization.
        return Collections.unmodifiableMap(liste);
    }

    /** Die gemeinsamen Eigenschaften der Baustoffe mit dem passenden Klang. */
    private static BlockBehaviour.Properties baustoff(SoundType klang) {
        // Returns a new Properties object on every call, with hardness 2.0 and resistance 6.0. A
        // caller can add settings such as forceSolidOn without affecting other blocks.
        return BlockBehaviour.Properties.of().strength(2.0f, 6.0f).sound(klang);
    }

    /**
     * Registriert Block UND Inventar-Item. Die IDs werden explizit gesetzt.
     */
    private static Block registriere(
            String pfadName,
            Function<BlockBehaviour.Properties, Block> fabrik,
            BlockBehaviour.Properties eigenschaften) {
        // The block key and the item key use the same path, so each block item carries the same
        // identifier as its block. For example, the path "moosziegel_stufe" yields a block and an
        // item that are both named by Moosgrund.id("moosziegel_stufe").
        ResourceKey<Block> blockSchlüssel = ResourceKey.create(Registries.BLOCK, Moosgrund.id(pfadName));
        ResourceKey<Item> itemSchlüssel = ResourceKey.create(Registries.ITEM, Moosgrund.id(pfadName));

        // The id is written into the properties before the factory runs, so the block constructor
        // already receives properties that carry its key.
        Block block = fabrik.apply(eigenschaften.setId(blockSchlüssel));
        Registry.register(BuiltInRegistries.BLOCK, blockSchlüssel, block);

        // useBlockDescriptionPrefix makes the item take its name key from the block instead of
        // using an item-specific key.
        BlockItem blockItem = new BlockItem(block,
                new Item.Properties().useBlockDescriptionPrefix().setId(itemSchlüssel));
        Registry.register(BuiltInRegistries.ITEM, itemSchlüssel, blockItem);

        // Only the block is returned; callers reach the item through asItem, as initialize does.
        return block;
    }

    // --- Creative-Reiter-Einträge ---

    public static void initialize() {
        // These listeners append to vanilla tabs and run whenever the tab contents are built, not
        // at this point. The order of the accept calls is the order in which the items appear.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(eintraege -> {
            eintraege.accept(MOOSBRICK.asItem());
            eintraege.accept(KRISTALLBLOCK.asItem());
            eintraege.accept(MOOSGLAS.asItem());
            eintraege.accept(MOOSSAEULE.asItem());
            eintraege.accept(MOOSBANK.asItem());
            eintraege.accept(MOOSTISCH.asItem());
            eintraege.accept(MOOSTEPPICH.asItem());
            eintraege.accept(MOOSSTATUE.asItem());
            eintraege.accept(KOENIGSKOPF.asItem());
            eintraege.accept(KOENIGINNENKOPF.asItem());
            // Alle Baublöcke in Registrierungsreihenfolge.
            for (Block baublock : BAUBLOECKE.values()) {
                // Iterating the values of the LinkedHashMap yields, for each material, its full
                // block, stair, slab, wall, fence, button and pressure plate in that order, then
                // the decorative blocks, then the colour blocks.
                eintraege.accept(baublock.asItem());
            }
        });
        // The functional tab receives 13 items, against 10 named blocks plus 61 generated ones in
        // the building tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(eintraege -> {
            eintraege.accept(MOOSBEACON.asItem());
            eintraege.accept(SUPERMOOSBEACON.asItem());
            eintraege.accept(MOOSPORTAL.asItem());
            eintraege.accept(SPORENLAMPE.asItem());
            eintraege.accept(SPORENOFEN.asItem());
            eintraege.accept(MOOSAMBOSS.asItem());
            eintraege.accept(KRISTALLKISTE.asItem());
            eintraege.accept(DORFKERN.asItem());
            eintraege.accept(WURZELSCHACHT.asItem());
            eintraege.accept(SCHATZKAMMERTUER.asItem());
            eintraege.accept(ARENAKERN.asItem());
            eintraege.accept(RAETSELSTEIN.asItem());
            eintraege.accept(RAETSELRIEGEL.asItem());
        });
        // With the berry bush and the flower here, each of the 25 named blocks and each generated
        // block is placed in exactly one of the three tabs, 86 items in total.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(eintraege -> {
            eintraege.accept(MOOSBEERE.asItem());
            eintraege.accept(TRAUERBLUME.asItem());
        });
    }
}
