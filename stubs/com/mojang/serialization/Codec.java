// Stand-in of the host: DataFixerUpper's Codec, naming how a value is saved (the stand-in keeps values in memory).
package com.mojang.serialization;

import java.util.List;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<String> STRING = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };

    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }
}
