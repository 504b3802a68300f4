// Stand-in of the host: Minecraft's CriterionProgress, whether one criterion of an advancement is done.
package net.minecraft.advancements;

public class CriterionProgress {
    private boolean done;

    public boolean isDone() {
        return done;
    }

    void grant() {
        done = true;
    }
}
