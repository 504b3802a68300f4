// Stand-in of the host: Minecraft's DifficultyInstance, the local difficulty handed to a spawning mob.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance() {
    }
}
