// Stand-in of the host: Minecraft's EntityDataSerializer, the value type of a synched data entry.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
