// Stand-in of the host: Minecraft's ValueOutput, where saved data is written by name.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    /** Stores a value of the codec's type (the stand-in keeps the value itself, not an encoding). */
    <T> void store(String key, Codec<T> codec, T value);
}
