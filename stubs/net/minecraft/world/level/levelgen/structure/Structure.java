// Stand-in of the host: Minecraft's Structure; world generation is not rebuilt, a structure is only a registry entry.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
