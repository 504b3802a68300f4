// Stand-in of the host: Fabric's CreativeModeTabEvents, one event per creative tab collecting its entries.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new ConcurrentHashMap<>();

    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, t -> EventFactory.createArrayBacked(ModifyOutput.class,
                listeners -> output -> {
                    for (ModifyOutput listener : listeners) {
                        listener.modifyOutput(output);
                    }
                }));
    }

    /** Stand-in only (the host does this when it fills a tab): the tab's entries in the order accepted. */
    public static List<Item> entries(ResourceKey<CreativeModeTab> tab) {
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput();
        modifyOutputEvent(tab).invoker().modifyOutput(output);
        return output.items();
    }

    @FunctionalInterface
    public interface ModifyOutput {
        void modifyOutput(FabricCreativeModeTabOutput output);
    }

    /** What a tab's listeners add their entries to, in order. */
    public static final class FabricCreativeModeTabOutput {
        private final List<Item> items = new ArrayList<>();

        public void accept(Item item) {
            items.add(item);
        }

        List<Item> items() {
            return items;
        }
    }
}
