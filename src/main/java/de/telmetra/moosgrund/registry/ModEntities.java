/*
 * Creates every entity type of the mod, registers it in the built-in entity type registry, and
 * supplies default attributes for the living ones. Hand-written mob and projectile types are built
 * directly as static fields. The other types are derived from Bauplan records through ausBauplan
 * or ausBauplanTier, which also record each type's Bauplan in a shared map. All registration runs
 * during static initialization in field order, so the first access to any member, such as a call
 * to initialize, registers every type. initialize then gives the fixed types their attributes one
 * by one and reads the map to build attributes for the rest from each Bauplan.
 */
package de.telmetra.moosgrund.registry;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.entity.AxolotlDienerEntity;
import de.telmetra.moosgrund.entity.AxolotlHaendlerEntity;
import de.telmetra.moosgrund.entity.AxolotlKoenigEntity;
import de.telmetra.moosgrund.entity.MoosbockEntity;
import de.telmetra.moosgrund.entity.MoosbossEntity;
import de.telmetra.moosgrund.entity.MoosgolemEntity;
import de.telmetra.moosgrund.entity.MooslingEntity;
import de.telmetra.moosgrund.entity.MoosschneckeEntity;
import de.telmetra.moosgrund.entity.MoostierEntity;
import de.telmetra.moosgrund.entity.MoosunholdEntity;
import de.telmetra.moosgrund.entity.SporenbombeEntity;
import de.telmetra.moosgrund.entity.SporenkoeniginEntity;
import de.telmetra.moosgrund.entity.SporenkugelEntity;
import de.telmetra.moosgrund.entity.SporlingEntity;
import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

/**
 * Registriert alle Wesen des Moosgrunds.
 */
public final class ModEntities {

    /**
     * The class only holds static registrations and is never instantiated.
     */
    private ModEntities() {
    }

    /**
     * sized takes hitbox width and height in blocks, and clientTrackingRange is given in chunks.
     * Eye height sits inside the hitbox, e.g. 2.0 within a height of 2.3 here.
     */
    public static final EntityType<MoosgolemEntity> MOOSGOLEM = register(
            "moosgolem",
            EntityType.Builder.of(MoosgolemEntity::new, MobCategory.MONSTER)
                    .sized(1.0F, 2.3F)
                    .eyeHeight(2.0F)
                    .clientTrackingRange(10)
    );

    public static final EntityType<MooslingEntity> MOOSLING = register(
            "moosling",
            EntityType.Builder.of(MooslingEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 0.6F)
                    .eyeHeight(0.45F)
                    .clientTrackingRange(8)
    );

    /**
     * fireImmune is set on the type itself, so every instance of this type is immune to fire.
     */
    public static final EntityType<MoosbossEntity> MOOSBOSS = register(
            "moosboss",
            EntityType.Builder.of(MoosbossEntity::new, MobCategory.MONSTER)
                    .sized(2.6F, 5.2F)
                    .eyeHeight(4.4F)
                    .fireImmune()
                    .clientTrackingRange(16)
    );

    public static final EntityType<AxolotlDienerEntity> AXOLOTL_DIENER = register(
            "axolotl_diener",
            EntityType.Builder.of(AxolotlDienerEntity::new, MobCategory.MONSTER)
                    .sized(0.7F, 1.75F)
                    .eyeHeight(1.5F)
                    .clientTrackingRange(10)
    );

    /**
     * The large boss types use tracking ranges of 16 to 20 chunks, so clients keep them in view
     * from further away than ordinary mobs at 8 or 10.
     */
    public static final EntityType<AxolotlKoenigEntity> AXOLOTL_KOENIG = register(
            "axolotl_koenig",
            EntityType.Builder.of(AxolotlKoenigEntity::new, MobCategory.MONSTER)
                    .sized(1.8F, 4.2F)
                    .eyeHeight(3.4F)
                    .fireImmune()
                    .clientTrackingRange(20)
    );

    public static final EntityType<MoosschneckeEntity> MOOSSCHNECKE = register(
            "moosschnecke",
            EntityType.Builder.of(MoosschneckeEntity::new, MobCategory.CREATURE)
                    .sized(0.9F, 0.7F)
                    .eyeHeight(0.5F)
                    .clientTrackingRange(8)
    );

    public static final EntityType<MoosbockEntity> MOOSBOCK = register(
            "moosbock",
            EntityType.Builder.of(MoosbockEntity::new, MobCategory.CREATURE)
                    .sized(0.9F, 1.6F)
                    .eyeHeight(1.4F)
                    .clientTrackingRange(10)
    );

    public static final EntityType<SporlingEntity> SPORLING = register(
            "sporling",
            EntityType.Builder.of(SporlingEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 0.8F)
                    .eyeHeight(0.6F)
                    .clientTrackingRange(8)
    );

    public static final EntityType<SporenkoeniginEntity> SPORENKOENIGIN = register(
            "sporenkoenigin",
            EntityType.Builder.of(SporenkoeniginEntity::new, MobCategory.MONSTER)
                    .sized(1.7F, 4.2F)
                    .eyeHeight(3.4F)
                    .fireImmune()
                    .clientTrackingRange(20)
    );

    /**
     * Both projectile types use MobCategory.MISC, set no eye height and keep a short 4-chunk
     * tracking range. updateInterval is the number of ticks between position updates sent to
     * clients, so this bomb is synced every 10 ticks.
     */
    public static final EntityType<SporenbombeEntity> SPORENBOMBE = register(
            "sporenbombe",
            EntityType.Builder.<SporenbombeEntity>of(SporenbombeEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(10)
    );

    /**
     * Synced every 2 ticks, five times as often as the spore bomb above.
     */
    public static final EntityType<SporenkugelEntity> SPORENKUGEL = register(
            "sporenkugel",
            EntityType.Builder.<SporenkugelEntity>of(SporenkugelEntity::new, MobCategory.MISC)
                    .sized(0.3F, 0.3F)
                    .clientTrackingRange(4)
                    .updateInterval(2)
    );

    public static final EntityType<AxolotlHaendlerEntity> AXOLOTL_HAENDLER = register(
            "axolotl_haendler",
            EntityType.Builder.of(AxolotlHaendlerEntity::new, MobCategory.CREATURE)
                    .sized(0.7F, 1.75F)
                    .eyeHeight(1.5F)
                    .clientTrackingRange(10)
    );

    /** Zu jedem Bauplan-Wesen sein Bauplan - zum Auslesen der Attribute in initialize(). */
    private static final Map<EntityType<? extends Mob>, Bauplan> BAUPLAENE = new LinkedHashMap<>();

    /**
     * These fields must stay below the BAUPLAENE declaration. Static fields initialize in textual
     * order, and ausBauplan writes into that map, so a field placed above it would run while
     * BAUPLAENE is still null and throw a NullPointerException during class initialization.
     */
    public static final EntityType<MoosunholdEntity> SAMMLER = ausBauplan(Bauplaene.SAMMLER);

    public static final EntityType<MoosunholdEntity> STEINWAECHTER = ausBauplan(Bauplaene.STEINWAECHTER);

    public static final EntityType<MoosunholdEntity> TIEFENSCHRECK = ausBauplan(Bauplaene.TIEFENSCHRECK);

    /**
     * Animal types get MoostierEntity and a CREATURE or WATER_CREATURE category. The order of
     * these fields also sets the insertion order of BAUPLAENE and thus the order in which
     * initialize registers their attributes.
     */
    public static final EntityType<MoostierEntity> VERLORENER_KOENIG = ausBauplanTier(Bauplaene.VERLORENER_KOENIG);

    public static final EntityType<MoostierEntity> MOOSBIENE = ausBauplanTier(Bauplaene.MOOSBIENE);

    public static final EntityType<MoostierEntity> LEUCHTKAEFER = ausBauplanTier(Bauplaene.LEUCHTKAEFER);

    public static final EntityType<MoostierEntity> SCHLEIMSCHNECKE = ausBauplanTier(Bauplaene.SCHLEIMSCHNECKE);

    public static final EntityType<MoostierEntity> WURZELHUND = ausBauplanTier(Bauplaene.WURZELHUND);

    public static final EntityType<MoostierEntity> MOOSFISCH = ausBauplanTier(Bauplaene.MOOSFISCH);

    public static final EntityType<MoostierEntity> KRISTALLFALTER = ausBauplanTier(Bauplaene.KRISTALLFALTER);

    public static final EntityType<MoosunholdEntity> WURZELFUERST = ausBauplan(Bauplaene.WURZELFUERST);

    public static final EntityType<MoostierEntity> MOOSMAMMUT = ausBauplanTier(Bauplaene.MOOSMAMMUT);

    public static final EntityType<MoosunholdEntity> SPORENKRABBE = ausBauplan(Bauplaene.SPORENKRABBE);

    public static final EntityType<MoostierEntity> MOOSSCHAF = ausBauplanTier(Bauplaene.MOOSSCHAF);

    public static final EntityType<MoosunholdEntity> KRISTALLSPINNE = ausBauplan(Bauplaene.KRISTALLSPINNE);

    public static final EntityType<MoosunholdEntity> SUMPFHORCHER = ausBauplan(Bauplaene.SUMPFHORCHER);

    public static final EntityType<MoostierEntity> MOOSOTTER = ausBauplanTier(Bauplaene.MOOSOTTER);

    public static final EntityType<MoostierEntity> STEINKAUZ = ausBauplanTier(Bauplaene.STEINKAUZ);

    public static final EntityType<MoosunholdEntity> SPORENKOBOLD = ausBauplan(Bauplaene.SPORENKOBOLD);

    public static final EntityType<MoostierEntity> GLUECKSKAEFER = ausBauplanTier(Bauplaene.GLUECKSKAEFER);

    public static final EntityType<MoostierEntity> MOOSIGEL = ausBauplanTier(Bauplaene.MOOSIGEL);

    public static final EntityType<MoostierEntity> NEBELLAEUFER = ausBauplanTier(Bauplaene.NEBELLAEUFER);

    public static final EntityType<MoostierEntity> NEBELQUALLE = ausBauplanTier(Bauplaene.NEBELQUALLE);

    public static final EntityType<MoostierEntity> RINDENWURM = ausBauplanTier(Bauplaene.RINDENWURM);

    public static final EntityType<MoosunholdEntity> SPIEGELWESEN = ausBauplan(Bauplaene.SPIEGELWESEN);

    public static final EntityType<MoosunholdEntity> PILZREITER = ausBauplan(Bauplaene.PILZREITER);

    public static final EntityType<MoosunholdEntity> WURZELWURM = ausBauplan(Bauplaene.WURZELWURM);

    public static final EntityType<MoostierEntity> ASCHEPHOENIX = ausBauplanTier(Bauplaene.ASCHEPHOENIX);

    public static final EntityType<MoostierEntity> TIEFENWAL = ausBauplanTier(Bauplaene.TIEFENWAL);

    public static final EntityType<MoostierEntity> RANKENHIRTE = ausBauplanTier(Bauplaene.RANKENHIRTE);

    public static final EntityType<MoostierEntity> BAUMGEIST = ausBauplanTier(Bauplaene.BAUMGEIST);

    public static final EntityType<MoostierEntity> SPORENFLEDERMAUS = ausBauplanTier(Bauplaene.SPORENFLEDERMAUS);

    public static final EntityType<MoostierEntity> LEHMGOLEM = ausBauplanTier(Bauplaene.LEHMGOLEM);

    public static final EntityType<MoosunholdEntity> NEBELFUERST = ausBauplan(Bauplaene.NEBELFUERST);

    /** Erzeugt den Entity Type eines Feindes und merkt sich, welchem Bauplan er folgt. */
    private static EntityType<MoosunholdEntity> ausBauplan(Bauplan bauplan) {
        // The factory lambda captures the bauplan, so every MoosunholdEntity spawned of this type
        // is constructed with the same Bauplan. Size and eye height come from it, while category
        // MONSTER and a 10-chunk tracking range are fixed for all enemy types.
        EntityType<MoosunholdEntity> typ = register(
                bauplan.name(),
                EntityType.Builder.of((t, level) -> new MoosunholdEntity(t, level, bauplan), MobCategory.MONSTER)
                        .sized(bauplan.breite(), bauplan.hoehe())
                        .eyeHeight(bauplan.augenhoehe())
                        .clientTrackingRange(10)
        );
        // Recording the type here is what lets initialize find it; a type registered without this
        // put would receive no default attributes.
        BAUPLAENE.put(typ, bauplan);
        return typ;
    }

    /** Erzeugt den Entity Type eines Tiers und merkt sich, welchem Bauplan es folgt. */
    private static EntityType<MoostierEntity> ausBauplanTier(Bauplan bauplan) {
        // Only the art WASSER leads to a water category. Example: a Bauplan whose art() is WASSER
        // yields a WATER_CREATURE type, and any other value falls to CREATURE.
        MobCategory kategorie = switch (bauplan.art()) {
            case WASSER -> MobCategory.WATER_CREATURE;
            default -> MobCategory.CREATURE;
        };
        // Animal types use a tracking range of 8 chunks, two less than the enemy types built in
        // ausBauplan.
        EntityType<MoostierEntity> typ = register(
                bauplan.name(),
                EntityType.Builder.of((t, level) -> new MoostierEntity(t, level, bauplan), kategorie)
                        .sized(bauplan.breite(), bauplan.hoehe())
                        .eyeHeight(bauplan.augenhoehe())
                        .clientTrackingRange(8)
        );
        BAUPLAENE.put(typ, bauplan);
        return typ;
    }

    /**
     * Returns an unmodifiable copy, so callers cannot add or remove entries in BAUPLAENE.
     * Map.copyOf does not keep the LinkedHashMap's insertion order, so callers must not rely on
     * the order of iteration.
     */
    public static Map<EntityType<? extends Mob>, Bauplan> bauplaene() {
        return Map.copyOf(BAUPLAENE);
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        // The same ResourceKey is passed to builder.build and to Registry.register, so the built
        // type carries the key it is registered under. The name is placed in the mod's namespace
        // through Moosgrund.id.
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Moosgrund.id(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /** Registriert die Attribut-Defaults aller Wesen, auch der aus Bauplaenen erzeugten. */
    public static void initialize() {
        // These ten calls cover the hand-written living types declared above BAUPLAENE, each
        // taking attributes from its own class's createAttributes. The two MISC projectile types
        // get none, and Bauplan types are handled by the loop below.
        FabricDefaultAttributeRegistry.register(MOOSGOLEM, MoosgolemEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MOOSLING, MooslingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MOOSBOSS, MoosbossEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AXOLOTL_DIENER, AxolotlDienerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AXOLOTL_KOENIG, AxolotlKoenigEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MOOSSCHNECKE, MoosschneckeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MOOSBOCK, MoosbockEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPORLING, SporlingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SPORENKOENIGIN, SporenkoeniginEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AXOLOTL_HAENDLER, AxolotlHaendlerEntity.createAttributes());
        // Iterates BAUPLAENE itself rather than bauplaene(), so entries come in field declaration
        // order.
        for (var eintrag : BAUPLAENE.entrySet()) {
            Bauplan bauplan = eintrag.getValue();
            // Only ausBauplan and ausBauplanTier fill the map, so every key is one of their two
            // types.
            EntityType<? extends LivingEntity> typ = eintrag.getKey();
            // The attribute source is chosen by bauplan.feindlich(), not by which factory created
            // the type. A feindlich Bauplan gets MoosunholdEntity.attribute, and any other gets
            // MoostierEntity.attribute.
            if (bauplan.feindlich()) {
                FabricDefaultAttributeRegistry.register(typ, MoosunholdEntity.attribute(bauplan));
            } else {
                FabricDefaultAttributeRegistry.register(typ, MoostierEntity.attribute(bauplan));
            }
        }
    }
}
