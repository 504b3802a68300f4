// Stand-in of the host: Minecraft's AdvancementHolder, an advancement by id with its criterion names and requirements.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * requirements: every inner list needs one done criterion (by default one list per criterion,
 * so all are needed).
 */
public record AdvancementHolder(Identifier id, List<String> criteria, List<List<String>> requirements) {
}
