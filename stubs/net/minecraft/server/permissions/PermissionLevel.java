// Stand-in of the host: Minecraft's PermissionLevel, the five operator levels from 0 (all) to 4 (owners).
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public static PermissionLevel byId(int id) {
        return values()[Math.clamp(id, 0, OWNERS.ordinal())];
    }

    public boolean isEqualOrHigherThan(PermissionLevel other) {
        return ordinal() >= other.ordinal();
    }
}
