// Stand-in of the host: Minecraft's Entity (a Fabric attachment target), holding level, position, motion, rotation, id, UUID and synched data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Entity implements AttachmentTarget {
    private static final AtomicInteger ZAEHLER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ZAEHLER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    protected boolean onGround;
    public boolean hurtMarked;
    public int tickCount;
    private int portalCooldown;
    private boolean shiftKeyDown;
    private @Nullable RemovalReason removalReason;
    /** Stand-in only: the entity events the server broadcast for this entity, in order. */
    public final List<Byte> entityEvents = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    /** Moves the entity into another level (teleports between dimensions). */
    protected void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /* ---------- position and motion ---------- */

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    /** The block just under the feet: a carpet stood on, or the full block below. */
    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y - 1.0E-5), (int) Math.floor(position.z));
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    /** Places the entity and its old position at once, with the given rotation. */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /**
     * Empty here, as is checkFallDamage below, so no fall distance builds up and falls never hurt;
     * the host zeroes a stored fall distance.
     */
    public void resetFallDistance() {
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /* ---------- size and looking ---------- */

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return type.getEyeHeight();
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public AABB getBoundingBox() {
        double halb = getBbWidth() / 2.0;
        return new AABB(position.x - halb, position.y, position.z - halb,
                position.x + halb, position.y + getBbHeight(), position.z + halb);
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    /** The unit vector of the view: yaw 0 looks towards +Z, pitch 90 straight down. */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored and the current rotation is used, where the host blends the old
        // and new rotation by it.
        double gier = Math.toRadians(yRot);
        double nick = Math.toRadians(xRot);
        return new Vec3(-Math.sin(gier) * Math.cos(nick), -Math.sin(nick), Math.cos(gier) * Math.cos(nick));
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 von = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position;
        double dx = target.x - von.x;
        double dy = target.y - von.y;
        double dz = target.z - von.z;
        // The angles are not wrapped into -180..180 as the host does, so yaw can reach about -270:
        // a target almost straight at -X and slightly towards -Z gives atan2 near -180, minus 90.
        setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        this.yRotO = getYRot();
        this.xRotO = getXRot();
    }

    /**
     * The first non-air block on the straight line between two points, walking the blocks the
     * line passes through; a miss when there is none.
     */
    protected static BlockHitResult traceBlocks(Level level, Vec3 from, Vec3 to) {
        // Unlike the host's level.clip, any non-air block counts as a full cube and its shape is
        // not tested, so a torch or slab stops the line at the edge of its cell.
        Vec3 weg = to.subtract(from);
        int x = (int) Math.floor(from.x);
        int y = (int) Math.floor(from.y);
        int z = (int) Math.floor(from.z);
        int schrittX = weg.x > 0 ? 1 : weg.x < 0 ? -1 : 0;
        int schrittY = weg.y > 0 ? 1 : weg.y < 0 ? -1 : 0;
        int schrittZ = weg.z > 0 ? 1 : weg.z < 0 ? -1 : 0;
        double deltaX = schrittX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / weg.x);
        double deltaY = schrittY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / weg.y);
        double deltaZ = schrittZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / weg.z);
        double naechstX = schrittX == 0 ? Double.MAX_VALUE : deltaX * (schrittX > 0 ? x + 1 - from.x : from.x - x);
        double naechstY = schrittY == 0 ? Double.MAX_VALUE : deltaY * (schrittY > 0 ? y + 1 - from.y : from.y - y);
        double naechstZ = schrittZ == 0 ? Double.MAX_VALUE : deltaZ * (schrittZ > 0 ? z + 1 - from.z : from.z - z);
        double t = 0.0;
        Direction seite = Direction.UP;
        boolean erster = true;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!level.getBlockState(pos).isAir()) {
                return new BlockHitResult(from.add(weg.scale(t)), seite, pos, erster);
            }
            erster = false;
            if (naechstX <= naechstY && naechstX <= naechstZ) {
                t = naechstX;
                naechstX += deltaX;
                x += schrittX;
                seite = schrittX > 0 ? Direction.WEST : Direction.EAST;
            } else if (naechstY <= naechstZ) {
                t = naechstY;
                naechstY += deltaY;
                y += schrittY;
                seite = schrittY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = naechstZ;
                naechstZ += deltaZ;
                z += schrittZ;
                seite = schrittZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return BlockHitResult.miss(to, seite, new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    public double distanceToSqr(double x, double y, double z) {
        return position.distanceToSqr(x, y, z);
    }

    /* ---------- life cycle ---------- */

    /** One tick: remember the old position, move by motion, then touch the blocks inside. */
    public void tick() {
        this.yRotO = yRot;
        this.xRotO = xRot;
        this.tickCount++;
        if (portalCooldown > 0) {
            portalCooldown--;
        }
        // Motion is added to the position directly, with no collision or drag; the host's base
        // tick leaves moving to subclasses that call move.
        if (deltaMovement.lengthSqr() > 0) {
            setPos(position.add(deltaMovement));
        }
        if (!isRemoved()) {
            checkInsideBlocks();
        }
    }

    /** Lets every block the box reaches into act on this entity (portals and gates). */
    protected void checkInsideBlocks() {
        AABB box = getBoundingBox();
        int x0 = (int) Math.floor(box.minX);
        int y0 = (int) Math.floor(box.minY);
        int z0 = (int) Math.floor(box.minZ);
        int x1 = (int) Math.floor(box.maxX - 1.0E-7);
        int y1 = (int) Math.floor(box.maxY - 1.0E-7);
        int z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (isRemoved()) {
                        return;
                    }
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (!state.isAir()) {
                        // A no-op effect applier is passed, so any effect the host would queue
                        // through the applier is dropped here.
                        state.entityInside(level, pos, this, InsideBlockEffectApplier.NOOP, true);
                    }
                }
            }
        }
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void setRemoved(RemovalReason reason) {
        // Only the first reason is kept, as in the host, but unlike the host no level callback or
        // passenger handling runs here.
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public void handleEntityEvent(byte id) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean isInWater() {
        // Always false here; the host answers from the water check of its last tick.
        return false;
    }

    public @Nullable LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean isOnPortalCooldown() {
        return portalCooldown > 0;
    }

    public void setPortalCooldown(int ticks) {
        this.portalCooldown = ticks;
    }

    /* ---------- tags, names, messages ---------- */

    public Component getName() {
        // Always the type's name here; the host returns a custom name first when one is set.
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public void sendSystemMessage(Component message) {
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    /* ---------- sounds and drops ---------- */

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // No silent check here; the host plays nothing for a silent entity.
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /** Drops the stack as an item entity at this entity's feet. */
    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    /* ---------- saving ---------- */

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    /** Saves the entity's own data, as the host does when its chunk is unloaded (position and the rest are not kept). */
    public void saveWithoutId(ValueOutput output) {
        addAdditionalSaveData(output);
    }

    /** Loads what saveWithoutId wrote, as the host does for an entity read back from its chunk. */
    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + position + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        CHANGED_DIMENSION
    }
}
