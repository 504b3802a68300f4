// Stand-in of the host: Minecraft's BreedGoal (stored by the goal selector, never run by the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    public BreedGoal(Animal animal, double speedModifier) {
    }
}
