/*
 * Holds the dimension keys of the mod, each created in the DIMENSION registry under the mod's own
 * identifier namespace.
 */
package de.telmetra.moosgrund.dimension;

import de.telmetra.moosgrund.Moosgrund;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Schlüssel der Dimensionen des Moosgrunds. */
public final class ModDimensionen {
	private ModDimensionen() {
	}

	/**
	 * MoosportalLogik compares the player's dimension with this key to pick the travel direction,
	 * then looks up the target level with it.
	 */
	public static final ResourceKey<Level> MOOSDIMENSION = ResourceKey.create(Registries.DIMENSION, Moosgrund.id("moosdimension"));

	public static final ResourceKey<Level> WURZELTIEFE = ResourceKey.create(Registries.DIMENSION, Moosgrund.id("wurzeltiefe"));

	public static final ResourceKey<Level> SCHATZKAMMER = ResourceKey.create(Registries.DIMENSION, Moosgrund.id("schatzkammer"));
}
