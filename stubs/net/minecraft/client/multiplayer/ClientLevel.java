// Stand-in of the host: Minecraft's ClientLevel, the client's copy of a level with its loaded entities.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Stand-in only: an empty client level of that dimension. */
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Every entity the client has loaded, in the order they were added. */
    public Iterable<Entity> entitiesForRendering() {
        return List.copyOf(entities);
    }
}
