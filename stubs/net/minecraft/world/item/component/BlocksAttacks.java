// Stand-in of the host: Minecraft's BlocksAttacks component, how an item (a shield) blocks hits.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;

public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale,
        List<DamageReduction> damageReductions, ItemDamageFunction itemDamage,
        Optional<TagKey<?>> bypassedBy, Optional<SoundEvent> blockSound,
        Optional<SoundEvent> disableSound) {

    /** Blocks base + factor × damage of hits within the horizontal angle (of the given types, if any). */
    public record DamageReduction(float horizontalBlockingAngle, Optional<HolderSet<?>> type,
            float base, float factor) {
    }

    /** Hits from the threshold upward cost the item base + factor × damage durability. */
    public record ItemDamageFunction(float threshold, float base, float factor) {
    }
}
