// Stand-in of the host: Minecraft's Blocks, only the vanilla blocks the mod names (and a redstone block as a signal source).
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    /**
     * AIR and WATER are plain Block instances in this stub, whereas Minecraft builds them as an
     * AirBlock and a LiquidBlock.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().noCollision().air().replaceable());
    public static final Block WATER = register("water", Block::new,
            Properties.of().noCollision().replaceable().strength(100.0f));

    /**
     * Dirt and coarse dirt get the GRASS sound here, while Minecraft gives both the GRAVEL sound.
     */
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5f).sound(SoundType.GRASS));
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new,
            Properties.of().strength(0.5f).sound(SoundType.GRASS));
    public static final Block ROOTED_DIRT = register("rooted_dirt", Block::new,
            Properties.of().strength(0.5f).sound(SoundType.ROOTS));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new,
            Properties.of().strength(0.6f).sound(SoundType.GRASS));
    public static final Block MOSS_BLOCK = register("moss_block", Block::new,
            Properties.of().strength(0.1f).sound(SoundType.MOSS));
    public static final Block PALE_MOSS_BLOCK = register("pale_moss_block", Block::new,
            Properties.of().strength(0.1f).sound(SoundType.MOSS));
    /**
     * A plain full Block here, while Minecraft's moss carpet is a CarpetBlock with its own
     * MOSS_CARPET sound.
     */
    public static final Block MOSS_CARPET = register("moss_carpet", Block::new,
            Properties.of().strength(0.1f).sound(SoundType.MOSS).noOcclusion());
    public static final Block DIAMOND_BLOCK = register("diamond_block", Block::new, Properties.of().strength(5.0f, 6.0f));

    public static final Block COBBLESTONE = register("cobblestone", Block::new, Properties.of().strength(2.0f, 6.0f));
    public static final Block COBBLESTONE_STAIRS = register("cobblestone_stairs",
            p -> new StairBlock(COBBLESTONE.defaultBlockState(), p), Properties.of().strength(2.0f, 6.0f));
    public static final Block COBBLESTONE_SLAB = register("cobblestone_slab", SlabBlock::new,
            Properties.of().strength(2.0f, 6.0f));
    public static final Block COBBLESTONE_WALL = register("cobblestone_wall", WallBlock::new,
            Properties.of().strength(2.0f, 6.0f).forceSolidOn());
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", Block::new,
            Properties.of().strength(2.0f, 6.0f));
    public static final Block MOSSY_COBBLESTONE_STAIRS = register("mossy_cobblestone_stairs",
            p -> new StairBlock(MOSSY_COBBLESTONE.defaultBlockState(), p), Properties.of().strength(2.0f, 6.0f));
    public static final Block MOSSY_COBBLESTONE_SLAB = register("mossy_cobblestone_slab", SlabBlock::new,
            Properties.of().strength(2.0f, 6.0f));
    public static final Block MOSSY_COBBLESTONE_WALL = register("mossy_cobblestone_wall", WallBlock::new,
            Properties.of().strength(2.0f, 6.0f).forceSolidOn());

    public static final Block STONE_BRICKS = register("stone_bricks", Block::new, Properties.of().strength(1.5f, 6.0f));
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs",
            p -> new StairBlock(STONE_BRICKS.defaultBlockState(), p), Properties.of().strength(1.5f, 6.0f));
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", SlabBlock::new,
            Properties.of().strength(1.5f, 6.0f));
    public static final Block STONE_BRICK_WALL = register("stone_brick_wall", WallBlock::new,
            Properties.of().strength(1.5f, 6.0f).forceSolidOn());
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", Block::new,
            Properties.of().strength(1.5f, 6.0f));
    public static final Block MOSSY_STONE_BRICK_STAIRS = register("mossy_stone_brick_stairs",
            p -> new StairBlock(MOSSY_STONE_BRICKS.defaultBlockState(), p), Properties.of().strength(1.5f, 6.0f));
    public static final Block MOSSY_STONE_BRICK_SLAB = register("mossy_stone_brick_slab", SlabBlock::new,
            Properties.of().strength(1.5f, 6.0f));
    public static final Block MOSSY_STONE_BRICK_WALL = register("mossy_stone_brick_wall", WallBlock::new,
            Properties.of().strength(1.5f, 6.0f).forceSolidOn());

    public static final Block CHEST = register("chest", ChestBlock::new,
            Properties.of().strength(2.5f).sound(SoundType.WOOD).noOcclusion());

    /** A full block that powers its neighbours with signal 15 (the redstone source tests place). */
    public static final Block REDSTONE_BLOCK = register("redstone_block", p -> new Block(p) {
        @Override
        protected boolean isSignalSource(BlockState state) {
            return true;
        }

        @Override
        protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    }, Properties.of().strength(5.0f, 6.0f));

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
