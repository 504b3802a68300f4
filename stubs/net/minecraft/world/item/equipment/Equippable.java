// Stand-in of the host: Minecraft's Equippable component, the slot an item is worn in and its look.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

import org.jspecify.annotations.Nullable;

public record Equippable(EquipmentSlot slot, @Nullable Holder<SoundEvent> equipSound,
        Optional<ResourceKey<EquipmentAsset>> assetId, Optional<Identifier> cameraOverlay,
        boolean damageOnHurt, boolean equipOnInteract) {

    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final EquipmentSlot slot;
        /**
         * Left null when unset, unlike Minecraft's builder, which starts with the generic armour
         * equip sound.
         */
        private @Nullable Holder<SoundEvent> equipSound;
        private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
        private Optional<Identifier> cameraOverlay = Optional.empty();
        private boolean damageOnHurt = true;
        private boolean equipOnInteract;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            this.equipSound = equipSound;
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = Optional.of(assetId);
            return this;
        }

        public Builder setCameraOverlay(Identifier cameraOverlay) {
            this.cameraOverlay = Optional.of(cameraOverlay);
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Builder setEquipOnInteract(boolean equipOnInteract) {
            this.equipOnInteract = equipOnInteract;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound, assetId, cameraOverlay, damageOnHurt, equipOnInteract);
        }
    }
}
