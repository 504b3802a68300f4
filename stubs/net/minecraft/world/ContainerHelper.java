// Stand-in of the host: Minecraft's ContainerHelper, saving and loading a container's slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    /** The slots are kept as copies of their stacks, slot by slot (the stand-in keeps values in memory). */
    private static final Codec<List<ItemStack>> ITEMS = new Codec<>() {
    };

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        List<ItemStack> copies = new ArrayList<>(items.size());
        for (ItemStack stack : items) {
            copies.add(stack.copy());
        }
        output.store("Items", ITEMS, copies);
    }

    /** Fills the slots from the saved copies; slots not saved stay as they are. */
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read("Items", ITEMS).ifPresent(saved -> {
            for (int i = 0; i < items.size() && i < saved.size(); i++) {
                items.set(i, saved.get(i).copy());
            }
        });
    }
}
