// Stand-in of the host: Minecraft's AdvancementProgress, one player's done criteria of one advancement.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
    private final List<List<String>> requirements;

    public AdvancementProgress(AdvancementHolder advancement) {
        for (String name : advancement.criteria()) {
            criteria.put(name, new CriterionProgress());
        }
        this.requirements = advancement.requirements();
    }

    /** Done when every requirement has a done criterion. */
    public boolean isDone() {
        if (requirements.isEmpty()) {
            return false;
        }
        for (List<String> gruppe : requirements) {
            if (gruppe.stream().noneMatch(name -> criteria.containsKey(name) && criteria.get(name).isDone())) {
                return false;
            }
        }
        return true;
    }

    /** True if the criterion exists and was not done before. */
    public boolean grantProgress(String name) {
        CriterionProgress kriterium = criteria.get(name);
        if (kriterium == null || kriterium.isDone()) {
            return false;
        }
        kriterium.grant();
        return true;
    }

    /** The criterion's progress, or null for a name the advancement does not have. */
    public CriterionProgress getCriterion(String name) {
        return criteria.get(name);
    }
}
