// Stand-in of the host: Minecraft's PushReaction, how a block reacts to pistons.
package net.minecraft.world.level.material;

public enum PushReaction {
    DESTROY
}
