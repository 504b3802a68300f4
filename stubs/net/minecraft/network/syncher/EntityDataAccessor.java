// Stand-in of the host: Minecraft's EntityDataAccessor, the id and type of one synched data entry.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
