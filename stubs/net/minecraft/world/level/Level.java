// Stand-in of the host: Minecraft's Level, keeping block states, block entities, entities, time and what was played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelAccessor, AttachmentTarget {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    /**
     * These are fixed for every dimension here; Minecraft takes the height range from the
     * dimension type.
     */
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 319;
    private static final int MAX_XZ = 30_000_000;
    private static final ChunkAccess CHUNK = new ChunkAccess();

    public final RandomSource random = RandomSource.create();
    /** Stand-in only: the ids of the sounds played here, in order. */
    public final List<String> sounds = new ArrayList<>();
    /** Stand-in only: the ids of the particles added or sent here, in order. */
    public final List<String> particles = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> lights = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /** The fuels the furnaces here burn: on the server, the server's. */
    public abstract FuelValues fuelValues();

    public long getDayTime() {
        return dayTime;
    }

    // --- Blocks ---

    public int getMinY() {
        return MIN_Y;
    }

    public int getMaxY() {
        return MAX_Y;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() <= MAX_Y
                && Math.abs(pos.getX()) < MAX_XZ && Math.abs(pos.getZ()) < MAX_XZ;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Puts the state there. A changed block loses its block entity; an EntityBlock gets a new one
     * from newBlockEntity. On the server the new state's onPlace runs; with UPDATE_NEIGHBORS the six
     * neighbours hear of the change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) {
            return false;
        }
        BlockPos ort = pos.immutable();
        BlockState alt = getBlockState(ort);
        if (alt == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(ort);
        } else {
            blocks.put(ort, state);
        }
        int licht = state.getLightEmission();
        if (licht > 0) {
            lights.put(ort, licht);
        } else {
            lights.remove(ort);
        }

        boolean gleicherBlock = alt.getBlock() == state.getBlock();
        BlockEntity altesBe = blockEntities.get(ort);
        if (altesBe != null && !(gleicherBlock && state.getBlock() instanceof EntityBlock)) {
            altesBe.setRemoved();
            blockEntities.remove(ort);
            altesBe = null;
        }
        if (!clientSide) {
            state.onPlace(this, ort, alt, false);
        }
        if (state.getBlock() instanceof EntityBlock entityBlock && altesBe == null) {
            BlockEntity neu = entityBlock.newBlockEntity(ort, state);
            if (neu != null) {
                blockEntities.put(ort, neu);
            }
        }
        // Minecraft also updates the neighbours' shapes unless UPDATE_KNOWN_SHAPE is set, and
        // sends the change to clients; this stub does neither.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction richtung : Direction.values()) {
                BlockPos nachbar = ort.relative(richtung);
                getBlockState(nachbar).handleNeighborChanged(this, nachbar, state.getBlock(), null, false);
            }
        }
        return true;
    }

    /** The stand-in keeps blocks per level, not per chunk; the chunk is always there. */
    public ChunkAccess getChunk(BlockPos pos) {
        return CHUNK;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.isRemoved() ? null : be;
    }

    /** Whether a neighbouring block sends a redstone signal into this position. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction richtung : Direction.values()) {
            BlockPos nachbar = pos.relative(richtung);
            BlockState state = getBlockState(nachbar);
            // Only signal sources right next to the position count here; Minecraft also counts a
            // solid neighbour that is strongly powered by its own neighbours.
            if (state.isSignalSource() && state.getSignal(this, nachbar, richtung) > 0) {
                return true;
            }
        }
        return false;
    }

    /** Nothing non-air above the position, up to the top of the level. */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y <= MAX_Y; y++) {
            // Any non-air block hides the sky here, glass included; Minecraft goes by sky light,
            // which passes through glass.
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The brighter of sky light (15 by day, 4 by night, under open sky only) and block light (each
     * light-giving block's level less one per block of distance).
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Here light passes through blocks and the sky switches straight between 15 and 4;
        // Minecraft spreads light through its lighting engine, which opaque blocks stop, and
        // darkens the sky gradually.
        int licht = 0;
        if (canSeeSky(pos)) {
            long zeit = Math.floorMod(dayTime, 24000L);
            licht = zeit < 13000L || zeit >= 23000L ? 15 : 4;
        }
        for (Map.Entry<BlockPos, Integer> quelle : lights.entrySet()) {
            BlockPos q = quelle.getKey();
            int abstand = Math.abs(q.getX() - pos.getX()) + Math.abs(q.getY() - pos.getY())
                    + Math.abs(q.getZ() - pos.getZ());
            licht = Math.max(licht, quelle.getValue() - abstand);
        }
        return licht;
    }

    // --- Entities ---

    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<? extends Player> players() {
        List<Player> liste = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.isRemoved()) {
                liste.add(player);
            }
        }
        return liste;
    }

    public @Nullable Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** The nearest player within the distance (any distance when it is negative). */
    public @Nullable Player getNearestPlayer(Entity entity, double distance) {
        Player naechster = null;
        double besterAbstand = Double.MAX_VALUE;
        // Spectators count here too; Minecraft leaves them out of this search.
        for (Player player : players()) {
            double abstand = player.distanceToSqr(entity);
            if ((distance < 0.0 || abstand < distance * distance) && abstand < besterAbstand) {
                naechster = player;
                besterAbstand = abstand;
            }
        }
        return naechster;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) {
        return getEntitiesOfClass(cls, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> predicate) {
        List<T> liste = new ArrayList<>();
        for (Entity entity : entities) {
            if (cls.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                T passend = cls.cast(entity);
                if (predicate.test(passend)) {
                    liste.add(passend);
                }
            }
        }
        return liste;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        List<Entity> liste = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                liste.add(entity);
            }
        }
        return liste;
    }

    // --- Sound and particles ---

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category,
                          float volume, float pitch) {
        sounds.add(sound.location().toString());
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound,
                          SoundSource category, float volume, float pitch) {
        sounds.add(sound.location().toString());
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z,
                            double dx, double dy, double dz) {
        particles.add(particleId(particle));
    }

    protected static String particleId(ParticleOptions particle) {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()));
    }
}
