// Stand-in of the host: Fabric's HudElementRegistry, keeping the mod's HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /** Drawing order. The host's own elements are not drawn by the stand-in, so none is listed. */
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>();

    /** Placed right after the element {@code after}, or last when that is not listed. */
    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        ELEMENTS.removeIf(eintrag -> eintrag.getKey().equals(id));
        int index = ELEMENTS.size();
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(after)) {
                index = i + 1;
            }
        }
        ELEMENTS.add(index, Map.entry(id, element));
    }

    /** Stand-in only: every element in drawing order. */
    public static List<HudElement> elementsStandin() {
        return ELEMENTS.stream().map(Map.Entry::getValue).toList();
    }
}
