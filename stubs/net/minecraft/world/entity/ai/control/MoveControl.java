// Stand-in of the host: Minecraft's MoveControl, steering a mob (not run by the stand-in).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {
    }
}
