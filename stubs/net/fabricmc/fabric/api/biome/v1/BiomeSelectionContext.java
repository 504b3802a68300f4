// Stand-in of the host: Fabric's BiomeSelectionContext, the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeSelectionContext {
    boolean hasTag(TagKey<Biome> tag);
}
