// Stand-in of the host: Fabric's FuelRegistryEvents, fired by the stand-in's MinecraftServer while it builds its fuel values.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelRegistryEvents {

    public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class,
            listeners -> (builder, context) -> {
                for (BuildCallback listener : listeners) {
                    listener.build(builder, context);
                }
            });

    @FunctionalInterface
    public interface BuildCallback {
        void build(FuelValues.Builder builder, Context context);
    }

    /** What the fuel values are built for; the stand-in's listeners ask nothing of it. */
    public interface Context {
    }
}
