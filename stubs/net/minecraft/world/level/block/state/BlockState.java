// Stand-in of the host: Minecraft's BlockState, a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values,
                      Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.owner = owner;
        this.values = values;
        this.table = table;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    /** Whether the block carries the tag in the block registry. */
    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.get(tag)
                .map(set -> set.contains(BuiltInRegistries.BLOCK.wrapAsHolder(owner)))
                .orElse(false);
    }

    public boolean isAir() {
        return owner.properties.isAir;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> wert = values.get(property);
        if (wert == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) wert;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<Property<?>, Comparable<?>> neu = new LinkedHashMap<>(values);
        neu.put(property, value);
        return table.get(neu);
    }

    /** A full, opaque block: air, see-through blocks and blocks of other shapes are not. */
    public boolean isSolidRender() {
        return owner.properties.canOcclude && getShape(null, BlockPos.ZERO).isFullBlock();
    }

    public boolean canBeReplaced() {
        return owner.properties.replaceable;
    }

    public int getLightEmission() {
        return owner.properties.lightEmission.applyAsInt(this);
    }

    public VoxelShape getShape(@Nullable BlockGetter level, BlockPos pos) {
        return owner.getShape(this, level, pos, CollisionContext.empty());
    }

    /** The shape entities bump into: none for a block without collision. */
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return owner.properties.hasCollision ? getShape(level, pos) : Shapes.empty();
    }

    public boolean isSignalSource() {
        return owner.isSignalSource(this);
    }

    public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.getSignal(this, level, pos, direction);
    }

    public boolean isRandomlyTicking() {
        return owner.properties.isRandomlyTicking;
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.randomTick(this, level, pos, random);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier applier, boolean first) {
        owner.entityInside(this, level, pos, entity, applier, first);
    }

    public void onPlace(Level level, BlockPos pos, BlockState old, boolean movedByPiston) {
        owner.onPlace(this, level, pos, old, movedByPiston);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, @Nullable Orientation orientation,
                                      boolean movedByPiston) {
        owner.neighborChanged(this, level, pos, neighbor, orientation, movedByPiston);
    }

    /**
     * In this stub the values print through the map's own toString, as {name=value, ...};
     * Minecraft writes them in square brackets as name=value joined by commas.
     */
    @Override
    public String toString() {
        Object id = BuiltInRegistries.BLOCK.getKey(owner);
        return "Block{" + id + "}" + (values.isEmpty() ? "" : values.toString());
    }
}
