// Stand-in of the host: Minecraft's PathNavigation; it records where the mob was sent and finds no paths.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PathNavigation {
    private @Nullable Vec3 ziel;

    public PathNavigation(Mob mob, Level level) {
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.ziel = new Vec3(x, y, z);
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    /** Stand-in only: where the mob was last sent, or null once stopped. */
    public @Nullable Vec3 getTargetPosStandin() {
        return ziel;
    }

    public boolean isDone() {
        return ziel == null;
    }

    public void stop() {
        this.ziel = null;
    }

    public void setCanFloat(boolean canFloat) {
    }
}
