// Stand-in of the host: Minecraft's ThrowableItemProjectile, a thrown projectile showing an item.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class ThrowableItemProjectile extends Projectile {
    private @Nullable ItemStack item;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /** Thrown by the owner: it starts just below the owner's eyes. */
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner,
                                      Level level, ItemStack stack) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
        this.item = stack.copy();
    }

    protected abstract Item getDefaultItem();

    public ItemStack getItem() {
        return item != null && !item.isEmpty() ? item : new ItemStack(getDefaultItem());
    }

    /** Thrown things fall. */
    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }
}
