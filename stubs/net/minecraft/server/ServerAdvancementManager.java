// Stand-in of the host: Minecraft's ServerAdvancementManager, the advancements read from data/<ns>/advancement/.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

import standin.Daten;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        Daten.lade("advancement").forEach((id, json) -> advancements.put(id, lies(id, json)));
    }

    /**
     * Reads only criterion names and requirements, dropping the display, parent, rewards and
     * trigger conditions that the host's codec also reads.
     */
    private static AdvancementHolder lies(Identifier id, JsonObject json) {
        List<String> kriterien = new ArrayList<>(json.has("criteria")
                ? json.getAsJsonObject("criteria").keySet() : List.of());
        List<List<String>> anforderungen = new ArrayList<>();
        if (json.has("requirements")) {
            for (JsonElement gruppe : json.getAsJsonArray("requirements")) {
                List<String> namen = new ArrayList<>();
                gruppe.getAsJsonArray().forEach(name -> namen.add(name.getAsString()));
                anforderungen.add(namen);
            }
        } else {
            kriterien.forEach(name -> anforderungen.add(List.of(name)));
        }
        return new AdvancementHolder(id, List.copyOf(kriterien), List.copyOf(anforderungen));
    }

    /** The advancement with this id, or null. */
    public AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }
}
