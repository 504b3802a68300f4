// Stand-in of the host: Minecraft's ClientLevel, the client's copy of a level with its loaded entities.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;

public class ClientLevel extends Level {
    /** Stand-in only: an empty client level of that dimension. */
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** The host syncs them from the server; the stand-in's client has no server connection. */
    @Override
    public FuelValues fuelValues() {
        throw new UnsupportedOperationException("Der Stand-in-Client kennt keine Brennstoffe");
    }

    /** Every entity the client has loaded, in the order they were added. */
    public Iterable<Entity> entitiesForRendering() {
        return List.copyOf(entities);
    }
}
