// Stand-in of the host: Minecraft's Unit, a value carrying no data.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
