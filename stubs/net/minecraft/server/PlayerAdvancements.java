// Stand-in of the host: Minecraft's PlayerAdvancements, one player's progress on every advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    private final Map<Identifier, AdvancementProgress> fortschritt = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return fortschritt.computeIfAbsent(advancement.id(), id -> new AdvancementProgress(advancement));
    }

    /** Grants one criterion; true only when it was newly granted. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return getOrStartProgress(advancement).grantProgress(criterion);
    }
}
