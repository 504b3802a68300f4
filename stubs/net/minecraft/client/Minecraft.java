// Stand-in of the host: Minecraft's client, with its level, player, screen, task queue and HUD.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    /** Stand-in only: the GUI size screens open at (an 854 x 480 window at GUI scale 2). */
    public int guiWidthStandin = 427;
    public int guiHeightStandin = 240;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ResourceManager resourceManager = new ResourceManager();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Queues the task for the client thread; it runs at the start of the next client tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(guiWidthStandin, guiHeightStandin);
        }
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * Stand-in only: one client tick: the queued tasks run, the client level's entities tick,
     * then END_CLIENT_TICK fires.
     */
    public void tickStandin() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (level != null) {
            for (Entity entity : level.entitiesForRendering()) {
                if (!entity.isRemoved()) {
                    entity.tick();
                }
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Stand-in only: one HUD frame: every registered HUD element draws into the given graphics. */
    public void renderHudStandin(GuiGraphicsExtractor graphics) {
        for (HudElement element : HudElementRegistry.elementsStandin()) {
            element.extractRenderState(graphics, DeltaTracker.ONE);
        }
    }
}
