// Stand-in of the host: Minecraft's FoodProperties, the hunger and saturation an eaten item gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
