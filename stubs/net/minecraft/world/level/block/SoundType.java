// Stand-in of the host: Minecraft's SoundType, the sound set of a block (named only; sound output is not rebuilt).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType AMETHYST = new SoundType("amethyst");
    public static final SoundType ANVIL = new SoundType("anvil");
    public static final SoundType CROP = new SoundType("crop");
    public static final SoundType FROGLIGHT = new SoundType("froglight");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType MOSS = new SoundType("moss");
    public static final SoundType ROOTS = new SoundType("roots");
    public static final SoundType WOOL = new SoundType("wool");

    private final String name;

    /**
     * This is private and keeps only a name, while Minecraft's public constructor takes volume,
     * pitch and five sound events.
     */
    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
