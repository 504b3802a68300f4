// Stand-in of the host: Minecraft's Stats, only the statistic types the mod names.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats {

    public static final StatType<Identifier> CUSTOM = new StatType<>("minecraft:custom");
}
