// Stand-in of the host: Minecraft's FollowOwnerGoal (stored by the goal selector, never run by the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
    }
}
