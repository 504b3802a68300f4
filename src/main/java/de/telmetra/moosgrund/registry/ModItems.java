/*
 * Creates and registers the mod's items in the game's item registry, and holds the keys for its
 * equipment models and its jukebox song. Every registration runs in the class's static
 * initializer, in the order the fields are declared. schluessel builds each item key. register
 * puts the key into the item properties, builds the item with a factory and adds it to the
 * registry. ruf uses register to make summoning items, and bausatzEier makes one of these for each
 * entity blueprint. Calling initialize() first initializes the class, which performs all
 * registrations, and then adds a fuel entry and fills four vanilla creative tabs.
 */
package de.telmetra.moosgrund.registry;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.block.SporenofenBlockEntity;
import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.item.EffektItem;
import de.telmetra.moosgrund.item.KletterhakenItem;
import de.telmetra.moosgrund.item.KoenigsspeerItem;
import de.telmetra.moosgrund.item.KristallkompassItem;
import de.telmetra.moosgrund.item.ModRuestung;
import de.telmetra.moosgrund.item.ModWerkzeug;
import de.telmetra.moosgrund.item.MoosbeerkuchenItem;
import de.telmetra.moosgrund.item.MoosgrunduhrItem;
import de.telmetra.moosgrund.item.MoossporenItem;
import de.telmetra.moosgrund.item.NebelkugelItem;
import de.telmetra.moosgrund.item.RucksackItem;
import de.telmetra.moosgrund.item.RufItem;
import de.telmetra.moosgrund.item.SammelbuchItem;
import de.telmetra.moosgrund.item.SiebenmeilenstiefelItem;
import de.telmetra.moosgrund.item.SmaragdkroneItem;
import de.telmetra.moosgrund.item.SporenbeutelItem;
import de.telmetra.moosgrund.item.SporenbombeItem;
import de.telmetra.moosgrund.item.SporenstabItem;
import de.telmetra.moosgrund.item.TarnumhangItem;
import de.telmetra.moosgrund.item.WuenschelruteItem;
import de.telmetra.moosgrund.item.WurzelpeitscheItem;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.registry.FuelRegistryEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

/** Alle Gegenstände des Moosgrunds. */
public final class ModItems {
    /**
     * Only static members exist here, so the class is never instantiated.
     */
    private ModItems() { }

    // --- Zutaten --------------------------------------------------------

    public static final ResourceKey<Item> MOOSKERN_KEY =
            schluessel("mooskern");
    /**
     * Each item key lives in the item registry under the mod's namespace. The path string given to
     * schluessel is the item's id, and the game finds the item's model and translation under that
     * id.
     */
    public static final ResourceKey<Item> SUPERMOOSKERN_KEY =
            schluessel("supermooskern");
    public static final ResourceKey<Item> MOOSSPOREN_KEY =
            schluessel("moossporen");
    public static final ResourceKey<Item> AXOLOTL_SCHUPPE_KEY =
            schluessel("axolotl_schuppe");
    public static final ResourceKey<Item> KOENIGSHERZ_KEY =
            schluessel("koenigsherz");
    public static final ResourceKey<Item> SMARAGDKRONE_KEY =
            schluessel("smaragdkrone");
    public static final ResourceKey<Item> MOOSGRUND_HERZ_KEY =
            schluessel("moosgrund_herz");
    public static final ResourceKey<Item> SCHNECKENSCHLEIM_KEY =
            schluessel("schneckenschleim");
    public static final ResourceKey<Item> MOOSGEWEIH_KEY =
            schluessel("moosgeweih");

    /**
     * Keys for the effect-granting and throwable ingredients; their items are registered further
     * down under "Sporen, Federn, Schleime".
     */
    public static final ResourceKey<Item> SPRUNGFEDER_KEY =
            schluessel("sprungfeder");
    public static final ResourceKey<Item> HAFTSCHLEIM_KEY =
            schluessel("haftschleim");
    public static final ResourceKey<Item> SPORENBEUTEL_KEY =
            schluessel("sporenbeutel");
    public static final ResourceKey<Item> SPORENBOMBE_KEY =
            schluessel("sporenbombe");
    public static final ResourceKey<Item> SPORENHERZ_KEY =
            schluessel("sporenherz");
    public static final ResourceKey<Item> MYZELFASER_KEY =
            schluessel("myzelfaser");

    // --- Schuppen-Ausrüstung --------------------------------------------

    public static final ResourceKey<Item> SCHUPPENPANZER_KEY =
            schluessel("schuppenpanzer");
    public static final ResourceKey<Item> SCHUPPENBEINSCHUTZ_KEY =
            schluessel("schuppenbeinschutz");
    public static final ResourceKey<Item> SCHUPPENSTIEFEL_KEY =
            schluessel("schuppenstiefel");
    public static final ResourceKey<Item> SCHUPPEN_SPITZHACKE_KEY =
            schluessel("schuppen_spitzhacke");
    public static final ResourceKey<Item> SCHUPPEN_AXT_KEY =
            schluessel("schuppen_axt");
    public static final ResourceKey<Item> SCHUPPEN_SCHAUFEL_KEY =
            schluessel("schuppen_schaufel");
    public static final ResourceKey<Item> SCHUPPEN_HACKE_KEY =
            schluessel("schuppen_hacke");
    public static final ResourceKey<Item> SCHUPPEN_SCHWERT_KEY =
            schluessel("schuppen_schwert");
    /**
     * The key only names the spear; its properties come from ModWerkzeug.speer() when KOENIGSSPEER
     * is registered.
     */
    public static final ResourceKey<Item> KOENIGSSPEER_KEY =
            schluessel("koenigsspeer");

    // Waffen, Schild, Ausrüstung
    public static final ResourceKey<Item> SPORENSTAB_KEY =
            schluessel("sporenstab");
    public static final ResourceKey<Item> SCHUPPENSCHILD_KEY =
            schluessel("schuppenschild");
    public static final ResourceKey<Item> SPORENELYTREN_KEY =
            schluessel("sporenelytren");
    public static final ResourceKey<Item> KLETTERHAKEN_KEY =
            schluessel("kletterhaken");
    public static final ResourceKey<Item> TAUCHERHELM_KEY =
            schluessel("taucherhelm");
    public static final ResourceKey<Item> SPORENMASKE_KEY =
            schluessel("sporenmaske");
    public static final ResourceKey<Item> WUENSCHELRUTE_KEY =
            schluessel("wuenschelrute");
    public static final ResourceKey<Item> RUCKSACK_KEY =
            schluessel("rucksack");
    public static final ResourceKey<Item> MOOSBEERKUCHEN_KEY =
            schluessel("moosbeerkuchen");
    public static final ResourceKey<Item> MUSIKSCHEIBE_SPORENKOENIGIN_KEY =
            schluessel("musikscheibe_sporenkoenigin");

    // Bücher, Episches, Utility
    public static final ResourceKey<Item> SAMMELBUCH_KEY =
            schluessel("sammelbuch");
    public static final ResourceKey<Item> HANDBUCH_KEY =
            schluessel("handbuch");
    public static final ResourceKey<Item> SIEBENMEILENSTIEFEL_KEY =
            schluessel("siebenmeilenstiefel");
    public static final ResourceKey<Item> NEBELKUGEL_KEY =
            schluessel("nebelkugel");
    public static final ResourceKey<Item> KRISTALLKOMPASS_KEY =
            schluessel("kristallkompass");
    public static final ResourceKey<Item> MOOSGRUNDUHR_KEY =
            schluessel("moosgrunduhr");
    public static final ResourceKey<Item> TRAGLATERNE_KEY =
            schluessel("traglaterne");
    public static final ResourceKey<Item> WURZELPEITSCHE_KEY =
            schluessel("wurzelpeitsche");
    public static final ResourceKey<Item> KLINGENHANDSCHUH_KEY =
            schluessel("klingenhandschuh");
    public static final ResourceKey<Item> TARNUMHANG_KEY =
            schluessel("tarnumhang");
    public static final ResourceKey<Item> LEBENSTOTEM_KEY =
            schluessel("lebenstotem");
    public static final ResourceKey<Item> SAMMELGLAS_KEY =
            schluessel("sammelglas");
    public static final ResourceKey<Item> MOOSKOEDER_KEY =
            schluessel("mooskoeder");
    public static final ResourceKey<Item> LEUCHTGLAS_KEY =
            schluessel("leuchtglas");
    public static final ResourceKey<Item> MOOSFISCH_ROH_KEY =
            schluessel("moosfisch_roh");
    public static final ResourceKey<Item> MOOSFISCH_GEBRATEN_KEY =
            schluessel("moosfisch_gebraten");

    // --- Spawn-Eier -----------------------------------------------------

    public static final ResourceKey<Item> MOOSGOLEM_SPAWN_EGG_KEY =
            schluessel("moosgolem_spawn_egg");
    /**
     * Keys for the fixed set of mobs that have their own eggs. Eggs for blueprint mobs get their
     * keys later, built from names inside bausatzEier.
     */
    public static final ResourceKey<Item> MOOSLING_SPAWN_EGG_KEY =
            schluessel("moosling_spawn_egg");
    public static final ResourceKey<Item> MOOSBOSS_SPAWN_EGG_KEY =
            schluessel("moosboss_spawn_egg");
    public static final ResourceKey<Item> AXOLOTL_DIENER_SPAWN_EGG_KEY =
            schluessel("axolotl_diener_spawn_egg");
    public static final ResourceKey<Item> AXOLOTL_KOENIG_SPAWN_EGG_KEY =
            schluessel("axolotl_koenig_spawn_egg");
    public static final ResourceKey<Item> MOOSSCHNECKE_SPAWN_EGG_KEY =
            schluessel("moosschnecke_spawn_egg");
    public static final ResourceKey<Item> MOOSBOCK_SPAWN_EGG_KEY =
            schluessel("moosbock_spawn_egg");
    public static final ResourceKey<Item> SPORLING_SPAWN_EGG_KEY =
            schluessel("sporling_spawn_egg");
    public static final ResourceKey<Item> SPORENKOENIGIN_SPAWN_EGG_KEY =
            schluessel("sporenkoenigin_spawn_egg");
    public static final ResourceKey<Item> AXOLOTL_HAENDLER_SPAWN_EGG_KEY =
            schluessel("axolotl_haendler_spawn_egg");

    // --- Ausrüstungs-Modelle und Lied -----------------------------------

    public static final ResourceKey<EquipmentAsset> TAUCHERHELM_AUSRUESTUNG =
            ResourceKey.create(EquipmentAssets.ROOT_ID,
                    Moosgrund.id("taucherhelm"));
    /**
     * Equipment asset keys live in their own registry root, not the item registry, so they can
     * share a path like "sporenmaske" with an item key without clashing. Equippable.setAsset uses
     * them to choose the model drawn on a wearer.
     */
    public static final ResourceKey<EquipmentAsset> SPORENMASKE_AUSRUESTUNG =
            ResourceKey.create(EquipmentAssets.ROOT_ID,
                    Moosgrund.id("sporenmaske"));
    public static final ResourceKey<EquipmentAsset> SPORENELYTREN_AUSRUESTUNG =
            ResourceKey.create(EquipmentAssets.ROOT_ID,
                    Moosgrund.id("sporenelytren"));

    /**
     * This is only a key into the data-driven jukebox song registry. The song entry itself is
     * looked up by this id when a jukebox plays the disc that references it.
     */
    public static final ResourceKey<JukeboxSong> LIED_SPORENKOENIGIN =
            ResourceKey.create(Registries.JUKEBOX_SONG,
                    Moosgrund.id("sporenkoenigin"));

    // --- Gegenstände ----------------------------------------------------

    public static final Item SCHUPPEN_SPITZHACKE = register(
            SCHUPPEN_SPITZHACKE_KEY, Item::new, ModWerkzeug.spitzhacke());
    /**
     * Plain Item::new adds no custom behaviour, so each tool's mining and combat stats come
     * entirely from the properties that ModWerkzeug returns.
     */
    public static final Item SCHUPPEN_AXT = register(
            SCHUPPEN_AXT_KEY, Item::new, ModWerkzeug.axt());
    public static final Item SCHUPPEN_SCHAUFEL = register(
            SCHUPPEN_SCHAUFEL_KEY, Item::new, ModWerkzeug.schaufel());
    public static final Item SCHUPPEN_HACKE = register(
            SCHUPPEN_HACKE_KEY, Item::new, ModWerkzeug.hacke());
    public static final Item SCHUPPEN_SCHWERT = register(
            SCHUPPEN_SCHWERT_KEY, Item::new, ModWerkzeug.schwert());

    /**
     * rarity(EPIC) is set after ModWerkzeug.speer() has built its properties, so it replaces any
     * rarity set there. KoenigsspeerItem then receives the combined properties.
     */
    public static final Item KOENIGSSPEER = register(KOENIGSSPEER_KEY,
            KoenigsspeerItem::new,
            ModWerkzeug.speer().rarity(Rarity.EPIC));

    /**
     * durability(420) gives the staff 420 uses before it breaks. enchantable(8) sets how good
     * enchanting-table offers for it can be.
     */
    public static final Item SPORENSTAB = register(SPORENSTAB_KEY,
            SporenstabItem::new,
            new Item.Properties().stacksTo(1).durability(420).rarity(Rarity.RARE).enchantable(8));

    /**
     * BlocksAttacks makes the item work as a shield. Blocking starts 0.25 s after it is raised,
     * and the disable-cooldown scale of 1 leaves shield-disabling hits at their normal length. Its
     * single reduction covers a 90° angle and, with no damage type given, every type; it removes 0
     * + 1 × damage, which is the whole hit. The item damage function costs nothing below 3 damage
     * and floor(1 + 1 × damage) from 3 up. So a blocked hit of 7 takes 8 of the 600 durability,
     * and a hit of 2 takes none. No damage-type tag is set to get past the block.
     */
    public static final Item SCHUPPENSCHILD = register(SCHUPPENSCHILD_KEY,
            Item::new,
            new Item.Properties().stacksTo(1).durability(600)
                    .repairable(ModRuestung.REPARATUR).enchantable(9)
                    .component(DataComponents.BLOCKS_ATTACKS,
                            new BlocksAttacks(0.25f, 1f,
                                    List.of(new BlocksAttacks.DamageReduction(
                                            90f, Optional.empty(), 0f, 1f)),
                                    new BlocksAttacks.ItemDamageFunction(
                                            3f, 1f, 1f),
                                    Optional.empty(),
                                    Optional.of(SoundEvents.SHIELD_BLOCK),
                                    Optional.of(SoundEvents.SHIELD_BREAK))));

    /**
     * The GLIDER component lets the item glide when worn in the chest slot. setDamageOnHurt(false)
     * keeps hits to the wearer from costing durability, unlike normal armour. The asset key picks
     * the model drawn on the wearer's back.
     */
    public static final Item SPORENELYTREN = register(SPORENELYTREN_KEY,
            Item::new,
            new Item.Properties().stacksTo(1).durability(360).rarity(Rarity.EPIC)
                    .repairable(ModRuestung.REPARATUR).enchantable(10)
                    .component(DataComponents.GLIDER, Unit.INSTANCE)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST)
                            .setAsset(SPORENELYTREN_AUSRUESTUNG)
                            .setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA)
                            .setDamageOnHurt(false).build()));

    /**
     * setCameraOverlay draws the given texture over the player's view while the helmet is worn; the
     * renderer adds "textures/" and ".png" to its path.
     * setEquipOnInteract(true) lets the item be put on another entity by interacting with it.
     */
    public static final Item TAUCHERHELM = register(TAUCHERHELM_KEY, Item::new,
            new Item.Properties().stacksTo(1).durability(300)
                    .repairable(ModRuestung.REPARATUR)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.HEAD)
                            .setAsset(TAUCHERHELM_AUSRUESTUNG)
                            .setEquipSound(SoundEvents.ARMOR_EQUIP_TURTLE)
                            .setEquipOnInteract(true)
                            .setCameraOverlay(Moosgrund.id(
                                    "misc/taucherhelm_sicht")).build()));

    /**
     * Built like TAUCHERHELM but without a camera overlay, so wearing it does not change the
     * player's view.
     */
    public static final Item SPORENMASKE = register(SPORENMASKE_KEY, Item::new,
            new Item.Properties().stacksTo(1).durability(280)
                    .repairable(ModRuestung.REPARATUR)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.HEAD)
                            .setAsset(SPORENMASKE_AUSRUESTUNG)
                            .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                            .setEquipOnInteract(true).build()));

    /**
     * KletterhakenItem gets 240 durability; the item class alone decides how it uses it up.
     */
    public static final Item KLETTERHAKEN = register(KLETTERHAKEN_KEY,
            KletterhakenItem::new,
            new Item.Properties().stacksTo(1).durability(240));

    /**
     * A durability of 64 is low compared with the other tools here, so each use that costs
     * durability matters.
     */
    public static final Item WUENSCHELRUTE = register(WUENSCHELRUTE_KEY,
            WuenschelruteItem::new,
            new Item.Properties().stacksTo(1).durability(64)
                    .rarity(Rarity.UNCOMMON));

    /**
     * Holding one per stack keeps each backpack its own stack.
     */
    public static final Item RUCKSACK = register(RUCKSACK_KEY, RucksackItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    /**
     * The FoodProperties record takes the final saturation value directly, not the modifier that
     * the builder's saturationModifier takes. So this cake restores 6 hunger points and exactly
     * 0.8 saturation. The false flag means it can only be eaten while the player is hungry.
     */
    public static final Item MOOSBEERKUCHEN = register(MOOSBEERKUCHEN_KEY,
            MoosbeerkuchenItem::new,
            new Item.Properties().stacksTo(4).rarity(Rarity.RARE)
                    .food(new FoodProperties(6, 0.8f, false)));

    /**
     * Up to 16 per stack; any behaviour of the glass comes from code that checks for this item.
     */
    public static final Item LEUCHTGLAS = register(LEUCHTGLAS_KEY, Item::new,
            new Item.Properties().stacksTo(16));

    /**
     * Raw fish restores 2 hunger points and 0.1 saturation, and the properties give it the default
     * stack size of 64.
     */
    public static final Item MOOSFISCH_ROH = register(MOOSFISCH_ROH_KEY,
            Item::new,
            new Item.Properties()
                    .food(new FoodProperties(2, 0.1f, false)));

    /**
     * A lambda factory lets EffektItem receive its effect list along with the properties that
     * register has already given the id. The food component makes it edible like any food, with
     * the same 6 and 0.8 values as the cake.
     */
    public static final Item MOOSFISCH_GEBRATEN = register(
            MOOSFISCH_GEBRATEN_KEY,
            properties -> new EffektItem(properties, List.of(
                    new EffektItem.Wirkung(ModEffekte.UNTERWASSERATMUNG,
                            3600, 0))),
            new Item.Properties()
                    .food(new FoodProperties(6, 0.8f, false)));

    // --- Bücher, Episches, Utility --------------------------------------

    public static final Item HANDBUCH = register(HANDBUCH_KEY, Item::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    /**
     * Equippable with only the FEET slot lets the boots be worn. No asset key is set, so no
     * equipment model is named for them.
     */
    public static final Item SIEBENMEILENSTIEFEL = register(
            SIEBENMEILENSTIEFEL_KEY, SiebenmeilenstiefelItem::new,
            new Item.Properties().stacksTo(1).durability(430)
                    .rarity(Rarity.RARE)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.FEET).build()));

    /**
     * NebelkugelItem decides what a use does; the properties only cap the stack at 16.
     */
    public static final Item NEBELKUGEL = register(NEBELKUGEL_KEY,
            NebelkugelItem::new, new Item.Properties().stacksTo(16));

    /**
     * Like the other single-stack utilities, its behaviour sits entirely in KristallkompassItem.
     */
    public static final Item KRISTALLKOMPASS = register(KRISTALLKOMPASS_KEY,
            KristallkompassItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    /**
     * Stack size 1 with no durability, so the clock never wears out.
     */
    public static final Item MOOSGRUNDUHR = register(MOOSGRUNDUHR_KEY,
            MoosgrunduhrItem::new, new Item.Properties().stacksTo(1));

    /**
     * The whip's 280 durability and UNCOMMON rarity are set here; WurzelpeitscheItem decides when
     * durability is used.
     */
    public static final Item WURZELPEITSCHE = register(WURZELPEITSCHE_KEY,
            WurzelpeitscheItem::new,
            new Item.Properties().stacksTo(1).durability(280)
                    .rarity(Rarity.UNCOMMON));

    /**
     * durability(340) is applied after the sword properties from ModWerkzeug, so it replaces the
     * sword's max damage value while keeping its other stats.
     */
    public static final Item KLINGENHANDSCHUH = register(KLINGENHANDSCHUH_KEY,
            Item::new, ModWerkzeug.schwert().durability(340));

    /**
     * TarnumhangItem gets 240 durability and RARE rarity; it has no Equippable component, unlike
     * the head and chest gear above.
     */
    public static final Item TARNUMHANG = register(TARNUMHANG_KEY,
            TarnumhangItem::new,
            new Item.Properties().stacksTo(1).durability(240)
                    .rarity(Rarity.RARE));

    /**
     * A plain Item with no components beyond rarity and stack size, so any effect it has must come
     * from code that looks for it.
     */
    public static final Item LEBENSTOTEM = register(LEBENSTOTEM_KEY, Item::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /**
     * Plain items with stack limits only; SAMMELGLAS and LEUCHTGLAS share the limit of 16.
     */
    public static final Item SAMMELGLAS = register(SAMMELGLAS_KEY, Item::new,
            new Item.Properties().stacksTo(16));

    /**
     * Default properties give a stack size of 64.
     */
    public static final Item MOOSKOEDER = register(MOOSKOEDER_KEY, Item::new,
            new Item.Properties());

    public static final Item TRAGLATERNE = register(TRAGLATERNE_KEY, Item::new,
            new Item.Properties().stacksTo(1));

    public static final Item SAMMELBUCH = register(SAMMELBUCH_KEY,
            SammelbuchItem::new, new Item.Properties().stacksTo(1));

    /** Musikscheibe mit dem Lied der Sporenkönigin. */
    public static final Item MUSIKSCHEIBE_SPORENKOENIGIN = register(
            MUSIKSCHEIBE_SPORENKOENIGIN_KEY, Item::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
                    .jukeboxPlayable(LIED_SPORENKOENIGIN));

    /**
     * The ingredients use plain Item::new, so they act only as crafting or trading materials
     * unless other code checks for them.
     */
    public static final Item MOOSKERN = register(MOOSKERN_KEY, Item::new,
            new Item.Properties().rarity(Rarity.UNCOMMON));

    /**
     * SUPERMOOSKERN is EPIC but capped at 16, unlike MOOSKERN, which keeps the default of 64.
     */
    public static final Item SUPERMOOSKERN = register(SUPERMOOSKERN_KEY,
            Item::new,
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(16));

    public static final Item AXOLOTL_SCHUPPE = register(AXOLOTL_SCHUPPE_KEY,
            Item::new, new Item.Properties());

    public static final Item KOENIGSHERZ = register(KOENIGSHERZ_KEY, Item::new,
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(1));

    public static final Item SCHNECKENSCHLEIM = register(SCHNECKENSCHLEIM_KEY,
            Item::new, new Item.Properties());

    public static final Item MOOSGEWEIH = register(MOOSGEWEIH_KEY, Item::new,
            new Item.Properties().rarity(Rarity.UNCOMMON));

    public static final Item MYZELFASER = register(MYZELFASER_KEY, Item::new,
            new Item.Properties());

    /**
     * Static fields are initialized in the order they are written. This asset key must stay above
     * SMARAGDKRONE; if it were moved below, setAsset would receive null during registration.
     */
    public static final ResourceKey<EquipmentAsset> SMARAGDKRONE_AUSRUESTUNG =
            ResourceKey.create(EquipmentAssets.ROOT_ID,
                    Moosgrund.id("smaragdkrone"));

    /**
     * SmaragdkroneItem gets a head-slot Equippable with its own asset and gold equip sound.
     * setEquipOnInteract(true) lets it be put on another entity as well.
     */
    public static final Item SMARAGDKRONE = register(SMARAGDKRONE_KEY,
            SmaragdkroneItem::new,
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.HEAD)
                            .setAsset(SMARAGDKRONE_AUSRUESTUNG)
                            .setEquipSound(SoundEvents.ARMOR_EQUIP_GOLD)
                            .setEquipOnInteract(true).build()));

    /**
     * fireResistant() keeps the dropped item from burning in fire or lava.
     */
    public static final Item SPORENHERZ = register(SPORENHERZ_KEY, Item::new,
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(1).fireResistant());

    /**
     * ModRuestung.eigenschaften builds the armour properties for the given ArmorType, and the
     * rarity is set on top of them.
     */
    public static final Item SCHUPPENPANZER = register(SCHUPPENPANZER_KEY,
            Item::new,
            ModRuestung.eigenschaften(ArmorType.CHESTPLATE)
                    .rarity(Rarity.RARE));

    public static final Item SCHUPPENBEINSCHUTZ = register(
            SCHUPPENBEINSCHUTZ_KEY, Item::new,
            ModRuestung.eigenschaften(ArmorType.LEGGINGS)
                    .rarity(Rarity.RARE));

    public static final Item SCHUPPENSTIEFEL = register(SCHUPPENSTIEFEL_KEY,
            Item::new,
            ModRuestung.eigenschaften(ArmorType.BOOTS)
                    .rarity(Rarity.RARE));

    /**
     * Like SPORENHERZ, a single, EPIC, fire-resistant item.
     */
    public static final Item MOOSGRUND_HERZ = register(MOOSGRUND_HERZ_KEY,
            Item::new,
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)
                    .fireResistant());

    // --- Sporen, Federn, Schleime ---------------------------------------

    public static final Item MOOSSPOREN = register(MOOSSPOREN_KEY,
            MoossporenItem::new, new Item.Properties().stacksTo(16));

    /**
     * Both effects are passed in one list, so a single use of the spring grants both of them.
     */
    public static final Item SPRUNGFEDER = register(SPRUNGFEDER_KEY,
            properties -> new EffektItem(properties, List.of(
                    new EffektItem.Wirkung(ModEffekte.SPRUNGKRAFT, 600, 2),
                    new EffektItem.Wirkung(ModEffekte.TEMPO, 600, 0))),
            new Item.Properties().stacksTo(16));

    /**
     * Same EffektItem pattern as SPRUNGFEDER, but with one effect.
     */
    public static final Item HAFTSCHLEIM = register(HAFTSCHLEIM_KEY,
            properties -> new EffektItem(properties, List.of(
                    new EffektItem.Wirkung(ModEffekte.SCHWEBEN, 1200, 0))),
            new Item.Properties().stacksTo(16));

    /**
     * Pouches stack to 8, half the stack limit of the bombs below.
     */
    public static final Item SPORENBEUTEL = register(SPORENBEUTEL_KEY,
            SporenbeutelItem::new, new Item.Properties().stacksTo(8));

    public static final Item SPORENBOMBE = register(SPORENBOMBE_KEY,
            SporenbombeItem::new, new Item.Properties().stacksTo(16));

    // --- Spawn-Eier -----------------------------------------------------

    public static final Item MOOSGOLEM_SPAWN_EGG =
            ruf(MOOSGOLEM_SPAWN_EGG_KEY, ModEntities.MOOSGOLEM);
    /**
     * Reading a ModEntities field here initializes that class if it has not been initialized yet,
     * so its entity types exist before the eggs refer to them.
     */
    public static final Item MOOSLING_SPAWN_EGG =
            ruf(MOOSLING_SPAWN_EGG_KEY, ModEntities.MOOSLING);
    public static final Item MOOSBOSS_SPAWN_EGG =
            ruf(MOOSBOSS_SPAWN_EGG_KEY, ModEntities.MOOSBOSS);
    public static final Item AXOLOTL_DIENER_SPAWN_EGG =
            ruf(AXOLOTL_DIENER_SPAWN_EGG_KEY, ModEntities.AXOLOTL_DIENER);
    public static final Item AXOLOTL_KOENIG_SPAWN_EGG =
            ruf(AXOLOTL_KOENIG_SPAWN_EGG_KEY, ModEntities.AXOLOTL_KOENIG);
    public static final Item MOOSSCHNECKE_SPAWN_EGG =
            ruf(MOOSSCHNECKE_SPAWN_EGG_KEY, ModEntities.MOOSSCHNECKE);
    public static final Item MOOSBOCK_SPAWN_EGG =
            ruf(MOOSBOCK_SPAWN_EGG_KEY, ModEntities.MOOSBOCK);
    public static final Item SPORLING_SPAWN_EGG =
            ruf(SPORLING_SPAWN_EGG_KEY, ModEntities.SPORLING);
    public static final Item SPORENKOENIGIN_SPAWN_EGG =
            ruf(SPORENKOENIGIN_SPAWN_EGG_KEY, ModEntities.SPORENKOENIGIN);
    public static final Item AXOLOTL_HAENDLER_SPAWN_EGG =
            ruf(AXOLOTL_HAENDLER_SPAWN_EGG_KEY, ModEntities.AXOLOTL_HAENDLER);

    // --- Helfer ---------------------------------------------------------

    private static ResourceKey<Item> schluessel(String name) {
        // Wraps the name with Moosgrund.id and files it under the item registry; bausatzEier uses
        // it for names it builds at runtime.
        return ResourceKey.create(Registries.ITEM, Moosgrund.id(name));
    }

    /**
     * Returns the registered item, so each static field holds the same instance as the registry.
     */
    private static Item register(ResourceKey<Item> key,
                                 Function<Item.Properties, Item> factory,
                                 Item.Properties properties) {
        // The id has to be on the properties before the factory runs, because the Item constructor
        // reads it from them; building the item first would fail.
        Item item = factory.apply(properties.setId(key));
        // Each key can be registered only once, so every name passed to schluessel must be unique
        // across this class.
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    private static Item ruf(ResourceKey<Item> key,
                            EntityType<? extends Mob> typ) {
        // Each summoning item gets fresh default properties, so it stacks to 64, and the entity
        // type is captured by the factory lambda.
        return register(key, properties -> new RufItem(typ, properties),
                new Item.Properties());
    }

    /** Spawn-Eier für alle Mobs aus Bauplänen, nach Eintragsname. */
    public static final java.util.Map<String, Item> BAUSATZ_EIER =
            bausatzEier();

    /**
     * Called from the BAUSATZ_EIER field initializer, so these eggs are registered after all
     * fields written above it.
     */
    private static java.util.Map<String, Item> bausatzEier() {
        // The LinkedHashMap keeps the blueprints' order while the map is being filled.
        java.util.Map<String, Item> eier = new java.util.LinkedHashMap<>();
        for (var eintrag : ModEntities.bauplaene().entrySet()) {
            // For a blueprint named "x", the egg name is "x_spawn_egg", and that same string
            // becomes the map key and the registry path.
            String name = eintrag.getValue().name() + "_spawn_egg";
            EntityType<? extends Mob> typ = eintrag.getKey();
            // Each pass registers an item at once. A blueprint named "moosgolem" would produce the
            // same key as MOOSGOLEM_SPAWN_EGG_KEY, and two blueprints with one name would register
            // a key twice.
            eier.put(name, ruf(schluessel(name), typ));
        }
        // Map.copyOf returns an unmodifiable map, so callers cannot add or remove eggs after
        // initialization.
        return java.util.Map.copyOf(eier);
    }

    // --- Kreativtafel-Einträge ------------------------------------------

    public static void initialize() {
        // Myzelfaser burns 800 ticks in any furnace; the Sporenofen doubles that.
        FuelRegistryEvents.BUILD.register((bauer, kontext) ->
                bauer.add(MYZELFASER, SporenofenBlockEntity.MYZELFASER_BRENNZEIT));

        // Each listener runs when the tab's contents are built, not at this point. accept appends
        // in call order, so the order of these calls is the order players see.
        CreativeModeTabEvents
                .modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(output -> {
                    output.accept(MOOSKERN);
                    output.accept(SUPERMOOSKERN);
                    output.accept(AXOLOTL_SCHUPPE);
                    output.accept(KOENIGSHERZ);
                    output.accept(SCHNECKENSCHLEIM);
                    output.accept(MOOSGEWEIH);
                    output.accept(MYZELFASER);
                });

        CreativeModeTabEvents
                .modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(output -> {
                    output.accept(MOOSSPOREN);
                    output.accept(SPRUNGFEDER);
                    output.accept(HAFTSCHLEIM);
                    output.accept(SPORENBEUTEL);
                    output.accept(SPORENBOMBE);
                    output.accept(MOOSGRUND_HERZ);
                    output.accept(SPORENHERZ);
                    output.accept(SCHUPPEN_SPITZHACKE);
                    output.accept(SCHUPPEN_AXT);
                    output.accept(SCHUPPEN_SCHAUFEL);
                    output.accept(SCHUPPEN_HACKE);
                    output.accept(KLETTERHAKEN);
                    output.accept(WUENSCHELRUTE);
                    output.accept(RUCKSACK);
                    output.accept(MOOSBEERKUCHEN);
                    output.accept(MUSIKSCHEIBE_SPORENKOENIGIN);
                    output.accept(HANDBUCH);
                    output.accept(SIEBENMEILENSTIEFEL);
                    output.accept(NEBELKUGEL);
                    output.accept(KRISTALLKOMPASS);
                    output.accept(MOOSGRUNDUHR);
                    output.accept(TRAGLATERNE);
                    output.accept(WURZELPEITSCHE);
                    output.accept(KLINGENHANDSCHUH);
                    output.accept(TARNUMHANG);
                    output.accept(LEBENSTOTEM);
                    output.accept(SAMMELGLAS);
                    output.accept(MOOSKOEDER);
                    output.accept(SAMMELBUCH);
                    output.accept(LEUCHTGLAS);
                    output.accept(MOOSFISCH_ROH);
                    output.accept(MOOSFISCH_GEBRATEN);
                });

        CreativeModeTabEvents
                .modifyOutputEvent(CreativeModeTabs.COMBAT)
                .register(output -> {
                    output.accept(SMARAGDKRONE);
                    output.accept(SCHUPPENPANZER);
                    output.accept(SCHUPPENBEINSCHUTZ);
                    output.accept(SCHUPPENSTIEFEL);
                    output.accept(SCHUPPEN_SCHWERT);
                    output.accept(KOENIGSSPEER);
                    output.accept(SPORENSTAB);
                    output.accept(SCHUPPENSCHILD);
                    output.accept(SPORENELYTREN);
                    output.accept(TAUCHERHELM);
                    output.accept(SPORENMASKE);
                });

        CreativeModeTabEvents
                .modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(output -> {
                    output.accept(MOOSGOLEM_SPAWN_EGG);
                    output.accept(MOOSLING_SPAWN_EGG);
                    output.accept(MOOSBOSS_SPAWN_EGG);
                    output.accept(AXOLOTL_DIENER_SPAWN_EGG);
                    output.accept(AXOLOTL_KOENIG_SPAWN_EGG);
                    output.accept(MOOSSCHNECKE_SPAWN_EGG);
                    output.accept(MOOSBOCK_SPAWN_EGG);
                    output.accept(SPORLING_SPAWN_EGG);
                    output.accept(SPORENKOENIGIN_SPAWN_EGG);
                    output.accept(AXOLOTL_HAENDLER_SPAWN_EGG);
                    // The blueprint eggs follow the fixed eggs, in the order that
                    // BAUSATZ_EIER.values() returns them.
                    for (Item ei : BAUSATZ_EIER.values()) {
                        output.accept(ei);
                    }
                });
    }
}
