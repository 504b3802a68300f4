// Stand-in of the host: Minecraft's Goal, one behaviour of a mob; the stand-in stores goals and never runs them.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
