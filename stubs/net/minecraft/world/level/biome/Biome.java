// Stand-in of the host: Minecraft's Biome; biomes are not generated, a biome is only a registry entry.
package net.minecraft.world.level.biome;

public class Biome {
}
