// Stand-in of the host: Minecraft's StatFormatter, how a statistic's value is shown.
package net.minecraft.stats;

public interface StatFormatter {
    StatFormatter DEFAULT = wert -> String.valueOf(wert);

    String format(int wert);
}
