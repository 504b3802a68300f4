// Stand-in of the host: Minecraft's BossEvent, a boss bar's name, progress and colour.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0f;
    protected BossBarColor color;

    /**
     * The id and overlay are dropped here; the host keeps both.
     */
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return color;
    }

    public void setColor(BossBarColor color) {
        this.color = color;
    }

    /**
     * Does nothing here; the host stores the flag.
     */
    public void setDarkenScreen(boolean darkenScreen) {
    }

    public enum BossBarColor {
        BLUE, GREEN, PURPLE, YELLOW
    }

    public enum BossBarOverlay {
        NOTCHED_10, NOTCHED_12
    }
}
