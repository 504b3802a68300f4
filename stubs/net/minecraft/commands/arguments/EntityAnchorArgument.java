// Stand-in of the host: Minecraft's EntityAnchorArgument; only its anchors (feet or eyes) are used.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        EYES
    }
}
