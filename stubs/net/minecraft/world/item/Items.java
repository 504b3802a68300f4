// Stand-in of the host: Minecraft's Items, the vanilla items the mod names (plain items).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {

    /** The item of an empty stack. */
    public static final Item AIR = register("air");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item AXOLOTL_BUCKET = register("axolotl_bucket");
    public static final Item BUCKET = register("bucket");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item GLASS_BOTTLE = register("glass_bottle");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item KELP = register("kelp");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item MOSS_CARPET = register("moss_carpet");
    public static final Item REDSTONE = register("redstone");
    public static final Item SLIME_BALL = register("slime_ball");

    /**
     * Each entry here is a plain Item with default properties; in Minecraft some, such as BUCKET
     * (stack size 16), have their own.
     */
    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
