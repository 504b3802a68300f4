// Stand-in of the host: Minecraft's RandomizableContainer, a container that may carry a loot table.
package net.minecraft.world;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jspecify.annotations.Nullable;

public interface RandomizableContainer extends Container {
    @Nullable ResourceKey<LootTable> getLootTable();
}
