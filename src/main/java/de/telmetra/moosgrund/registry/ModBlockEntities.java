/*
 * Registers five block entity types under the mod's namespace, each bound to the blocks allowed to
 * host it. The moosbeacon type is shared by the MOOSBEACON and SUPERMOOSBEACON blocks.
 * Registration happens in static field initializers, so it runs once, in declaration order, when
 * the class first loads. Those initializers read ModBlocks fields, so the blocks must already be
 * registered by then.
 */
package de.telmetra.moosgrund.registry;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.block.ArenakernBlockEntity;
import de.telmetra.moosgrund.block.DorfkernBlockEntity;
import de.telmetra.moosgrund.block.KristallkisteBlockEntity;
import de.telmetra.moosgrund.block.MoosbeaconBlockEntity;
import de.telmetra.moosgrund.block.SporenofenBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * A static holder with a private constructor, so it is never instantiated; the type constants are
 * its only content.
 */
public final class ModBlockEntities {

    private ModBlockEntities() {
    }

    /**
     * One type is valid in two blocks, so a MoosbeaconBlockEntity may sit in either the normal or
     * the super variant.
     */
    public static final BlockEntityType<MoosbeaconBlockEntity> MOOSBEACON = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Moosgrund.id("moosbeacon"),
            FabricBlockEntityTypeBuilder.create(
                    MoosbeaconBlockEntity::new,
                    ModBlocks.MOOSBEACON,
                    ModBlocks.SUPERMOOSBEACON
            ).build()
    );

    public static final BlockEntityType<KristallkisteBlockEntity> KRISTALLKISTE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Moosgrund.id("kristallkiste"),
            FabricBlockEntityTypeBuilder.create(
                    KristallkisteBlockEntity::new,
                    ModBlocks.KRISTALLKISTE
            ).build()
    );

    public static final BlockEntityType<SporenofenBlockEntity> SPORENOFEN = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Moosgrund.id("sporenofen"),
            FabricBlockEntityTypeBuilder.create(
                    SporenofenBlockEntity::new,
                    ModBlocks.SPORENOFEN
            ).build()
    );

    public static final BlockEntityType<DorfkernBlockEntity> DORFKERN = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Moosgrund.id("dorfkern"),
            FabricBlockEntityTypeBuilder.create(
                    DorfkernBlockEntity::new,
                    ModBlocks.DORFKERN
            ).build()
    );

    public static final BlockEntityType<ArenakernBlockEntity> ARENAKERN = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Moosgrund.id("arenakern"),
            FabricBlockEntityTypeBuilder.create(
                    ArenakernBlockEntity::new,
                    ModBlocks.ARENAKERN
            ).build()
    );

    /**
     * Calling this from mod setup forces the class to load, which runs every registration above
     * exactly once; later calls do nothing, since static initializers never rerun.
     */
    public static void initialize() {
        // Class-loading triggers the registry entries above.
    }
}
