// Stand-in of the host: Minecraft's GuiGraphicsExtractor, recording what a screen or HUD element draws.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    /** Text drawn at x, y in the scaled coordinates given, with the pose scale at that moment. */
    public record Text(String text, int x, int y, int color, float scale) {}

    public record Image(Identifier id, int x, int y, int width, int height) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Item(ItemStack stack, int x, int y) {}

    /** Stand-in only: everything drawn so far, in drawing order per kind. */
    public final List<Text> texts = new ArrayList<>();
    public final List<Image> images = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    private final int width;
    private final Pose pose = new Pose();

    /** Stand-in only: a frame of the given GUI size. */
    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
    }

    public int guiWidth() {
        return width;
    }

    public Pose pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** The float-UV overload takes the quad's two corners, not a size. */
    public void blit(Identifier texture, int x0, int y0, int x1, int y1,
                     float u0, float u1, float v0, float v1) {
        images.add(new Image(texture, x0, y0, x1 - x0, y1 - y0));
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        items.add(new Item(stack, x, y));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color, pose.scale));
    }

    /** The 2D pose of the GUI, here its uniform scale with push and pop. */
    public static final class Pose {
        private final Deque<Float> saved = new ArrayDeque<>();
        private float scale = 1.0F;

        public void pushMatrix() {
            saved.push(scale);
        }

        public void scale(float x, float y) {
            scale *= x;
        }

        public void popMatrix() {
            scale = saved.pop();
        }
    }
}
