// Stand-in of the host: Minecraft's CommandBuildContext, handed to command registration (the mod's commands look nothing up in it).
package net.minecraft.commands;

public class CommandBuildContext {
}
