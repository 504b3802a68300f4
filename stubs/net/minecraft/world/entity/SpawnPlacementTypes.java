// Stand-in of the host: Minecraft's SpawnPlacementTypes, the placement kinds the mod names.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = benannt("on_ground");
    SpawnPlacementType IN_WATER = benannt("in_water");
    SpawnPlacementType NO_RESTRICTIONS = benannt("no_restrictions");

    private static SpawnPlacementType benannt(String name) {
        return new SpawnPlacementType() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
