// Stand-in of the host: Minecraft's Projectile, a flying entity with an owner that hits blocks and entities on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
    private @Nullable Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public @Nullable Entity getOwner() {
        return owner;
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    /** Makes a projectile, shoots it the way the shooter looks and adds it to the level. */
    public static <T extends Projectile> T spawnProjectileFromRotation(ProjectileFactory<T> factory, ServerLevel level,
                                                                      ItemStack stack, LivingEntity shooter,
                                                                      float roll, float velocity, float inaccuracy) {
        T projectile = factory.create(level, shooter, stack);
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), roll, velocity, inaccuracy);
        level.addFreshEntity(projectile);
        return projectile;
    }

    /** Shoots along the rotation (the roll tilts the pitch); the stand-in aims without spread. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double gier = Math.toRadians(yRot);
        double nick = Math.toRadians(xRot);
        double x = -Math.sin(gier) * Math.cos(nick);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(gier) * Math.cos(nick);
        // Unlike Minecraft, the shooter's own motion is not added to the projectile afterwards.
        shoot(x, y, z, velocity, inaccuracy);
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // The inaccuracy is ignored; Minecraft adds random spread scaled by it.
        Vec3 bewegung = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(bewegung);
        setYRot((float) Math.toDegrees(Math.atan2(bewegung.x, bewegung.z)));
        setXRot((float) Math.toDegrees(Math.atan2(bewegung.y, bewegung.horizontalDistance())));
        this.yRotO = getYRot();
        this.xRotO = getXRot();
    }

    /**
     * One tick of flight: the first block or entity on the way from here to here plus the motion
     * is hit after the move, at the point of the hit; then gravity pulls.
     */
    @Override
    public void tick() {
        Vec3 von = position();
        Vec3 nach = von.add(getDeltaMovement());
        // Minecraft's Projectile tick neither looks for hits nor applies gravity; its subclasses,
        // such as ThrowableProjectile, do that.
        HitResult treffer = findeTreffer(von, nach);
        super.tick();
        if (treffer != null && !isRemoved()) {
            setPos(treffer.getLocation());
            onHit(treffer);
        }
        if (!isRemoved()) {
            setDeltaMovement(getDeltaMovement().add(0.0, -getGravity(), 0.0));
        }
    }

    private @Nullable HitResult findeTreffer(Vec3 von, Vec3 nach) {
        if (von.equals(nach)) {
            return null;
        }
        BlockHitResult block = traceBlocks(level(), von, nach);
        double grenze = block.getType() == HitResult.Type.BLOCK ? von.distanceToSqr(block.getLocation()) : Double.MAX_VALUE;
        EntityHitResult bester = null;
        for (Entity entity : level().getEntitiesOfClass(Entity.class, new AABB(von, nach).inflate(1.0), this::canHitEntity)) {
            Vec3 punkt = eintritt(entity.getBoundingBox().inflate(0.3), von, nach);
            if (punkt != null && von.distanceToSqr(punkt) < grenze) {
                grenze = von.distanceToSqr(punkt);
                bester = new EntityHitResult(entity, punkt);
            }
        }
        if (bester != null) {
            return bester;
        }
        return block.getType() == HitResult.Type.BLOCK ? block : null;
    }

    /** Where the line from von to nach enters the box, or null if it misses it. */
    private static @Nullable Vec3 eintritt(AABB box, Vec3 von, Vec3 nach) {
        double[] start = {von.x, von.y, von.z};
        double[] weg = {nach.x - von.x, nach.y - von.y, nach.z - von.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double t0 = 0.0;
        double t1 = 1.0;
        for (int achse = 0; achse < 3; achse++) {
            if (Math.abs(weg[achse]) < 1.0E-9) {
                if (start[achse] < min[achse] || start[achse] > max[achse]) {
                    return null;
                }
                continue;
            }
            double a = (min[achse] - start[achse]) / weg[achse];
            double b = (max[achse] - start[achse]) / weg[achse];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
            if (t0 > t1) {
                return null;
            }
        }
        return new Vec3(start[0] + weg[0] * t0, start[1] + weg[1] * t0, start[2] + weg[2] * t0);
    }

    /** Living entities other than the owner can be hit. */
    protected boolean canHitEntity(Entity target) {
        // Unlike Minecraft, only living entities can be hit and the owner never is; Minecraft asks
        // the target whether projectiles can hit it and spares the owner only until the projectile
        // has left it.
        return target != owner && target != this && target instanceof LivingEntity && target.isAlive()
                && !target.isSpectator();
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public double getGravity() {
        return getDefaultGravity();
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /**
     * Empty here; in Minecraft the hit block's own reaction to projectiles runs.
     */
    protected void onHitBlock(BlockHitResult result) {
    }

    @FunctionalInterface
    public interface ProjectileFactory<T extends Projectile> {
        T create(ServerLevel level, LivingEntity shooter, ItemStack stack);
    }
}
