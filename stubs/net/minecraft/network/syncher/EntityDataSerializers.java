// Stand-in of the host: Minecraft's EntityDataSerializers, only the value types the mod names.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {

    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
}
