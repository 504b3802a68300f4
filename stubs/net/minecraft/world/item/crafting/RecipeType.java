// Stand-in of the host: Minecraft's RecipeType, naming a kind of recipe such as smelting.
package net.minecraft.world.item.crafting;

public final class RecipeType<T> {
    public static final RecipeType<?> SMELTING = new RecipeType<>("smelting");

    private final String name;

    private RecipeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
