// Stand-in of the host: Minecraft's ServerLevel, a level on the server that ticks its block entities and entities.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    /** Stand-in only: the smelting recipes of this level's furnaces, input item to result. */
    public final Map<Item, ItemStack> smeltingStandin = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public FuelValues fuelValues() {
        return server.fuelValues();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getOverworldClockTime() {
        ServerLevel oberwelt = server.overworld();
        return oberwelt == null || oberwelt == this ? dayTime : oberwelt.getDayTime();
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    // --- Entities ---

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        return (List<ServerPlayer>) (List<?>) entitiesOf(ServerPlayer.class);
    }

    private <T extends Entity> List<T> entitiesOf(Class<T> cls) {
        List<T> liste = new ArrayList<>();
        for (Entity entity : entities) {
            if (cls.isInstance(entity) && !entity.isRemoved()) {
                liste.add(cls.cast(entity));
            }
        }
        return liste;
    }

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** A player joining the server in this level. */
    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    /** An entity arriving here from another level. */
    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    /** A player leaving this level (another dimension, or the server). */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        entities.remove(player);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        entity.entityEvents.add(event);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        particles.add(particleId(particle));
        return players().size();
    }

    // --- Structures ---

    /**
     * Stand-in only: world generation is not rebuilt, so a structure stands only where a test or
     * the launcher places it. The structure is registered in the server's structure registry on
     * first use.
     */
    public void placeStructureStandin(ResourceKey<Structure> key, BlockPos pos) {
        Registry<Structure> registry = registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Structure structure = registry.getValue(key.identifier());
        if (structure == null) {
            structure = Registry.register(registry, key, new Structure());
        }
        chunkSource.getGenerator().placeStandin(registry.wrapAsHolder(structure), pos);
    }

    /** The nearest placed structure carrying the tag, within the radius in chunks; null if none. */
    public @Nullable BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos pos, int radius,
                                                      boolean skipKnown) {
        return registryAccess().lookupOrThrow(Registries.STRUCTURE).get(tag)
                .map(set -> chunkSource.getGenerator().findNearestMapStructure(this, set, pos, radius, skipKnown))
                .map(Pair::getFirst)
                .orElse(null);
    }

    // --- Ticking ---

    /** The entities this level held when the server tick began: only these tick in it. */
    private List<Entity> tickEntities = List.of();

    /** Stand-in only: notes this level's entities at the start of a server tick, before any level ticks. */
    public void beginTickStandin() {
        tickEntities = List.copyOf(entities);
    }

    /**
     * Stand-in only: one tick of this level. Each block entity ticks through its block's ticker,
     * randomly ticking blocks get their random ticks, then each entity noted at the start of the
     * server tick and still here ticks (so one that changed level ticks once); removed entities
     * and those gone to another level are dropped; day time advances by one.
     */
    public void tickStandin() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (!be.isRemoved() && getBlockEntity(be.getBlockPos()) == be) {
                BlockState state = getBlockState(be.getBlockPos());
                if (state.getBlock() instanceof EntityBlock entityBlock) {
                    tickeBlockEntity(entityBlock, state, be);
                }
            }
        }
        blockEntities.values().removeIf(BlockEntity::isRemoved);
        // Random ticks: each randomly ticking block gets one with the host's chance of 3 in 4096.
        List<BlockPos> zufaellig = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            if (block.getValue().isRandomlyTicking()) {
                zufaellig.add(block.getKey());
            }
        }
        for (BlockPos pos : zufaellig) {
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking() && random.nextInt(4096) < 3) {
                state.randomTick(this, pos, random);
            }
        }
        for (Entity entity : tickEntities) {
            if (!entity.isRemoved() && entity.level() == this) {
                entity.tick();
            }
        }
        entities.removeIf(entity -> entity.isRemoved() || entity.level() != this);
        dayTime++;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickeBlockEntity(EntityBlock entityBlock, BlockState state, T be) {
        BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) {
            ticker.tick(this, be.getBlockPos(), state, be);
        }
    }
}
