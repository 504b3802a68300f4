// Stand-in of the host: Minecraft's BlockSetType, the material set of buttons and pressure plates.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType STONE = new BlockSetType("stone");
}
