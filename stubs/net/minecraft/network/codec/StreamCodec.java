// Stand-in of the host: Minecraft's StreamCodec, how a value travels over the network (never used here).
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
