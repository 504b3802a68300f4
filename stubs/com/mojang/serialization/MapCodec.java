// Stand-in of the host: DataFixerUpper's MapCodec, naming how an object such as a block is saved.
package com.mojang.serialization;

public class MapCodec<A> {
}
