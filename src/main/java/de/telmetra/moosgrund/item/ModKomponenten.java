/*
 * Registers two item data components in the built-in component registry as soon as the class
 * loads. One is a string naming the crown's gem, the other an integer crown level. Each has a
 * codec for saving and a stream codec for syncing to clients. The empty initialize only forces
 * that load, so it must run before any item reads these components. HOECHSTE_STUFE is just a
 * constant, and nothing here clamps a stored level to it.
 */
package de.telmetra.moosgrund.item;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

/** Eigene Datenkomponenten: der Edelstein und die Kronenstufe. */
public final class ModKomponenten {

    /**
     * Only static members; instances are never made.
     */
    private ModKomponenten() {
    }

    /** Welcher Edelstein in der Krone sitzt. */
    public static final DataComponentType<String> EDELSTEIN = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Moosgrund.id("edelstein"),
            DataComponentType.<String>builder()
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                    .build()
    );

    /** Stufe der Krone. */
    public static final DataComponentType<Integer> KRONENSTUFE = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Moosgrund.id("kronenstufe"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /** Höchste Kronenstufe. */
    public static final int HOECHSTE_STUFE = 5;

    /** Lädt die Klasse, damit die Komponenten registriert werden. */
    public static void initialize() {
    }
}
