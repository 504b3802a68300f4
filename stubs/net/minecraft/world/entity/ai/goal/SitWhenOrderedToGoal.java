// Stand-in of the host: Minecraft's SitWhenOrderedToGoal (stored by the goal selector, never run by the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    public SitWhenOrderedToGoal(TamableAnimal mob) {
    }
}
