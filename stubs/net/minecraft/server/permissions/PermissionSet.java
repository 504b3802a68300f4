// Stand-in of the host: Minecraft's PermissionSet, what a command source is allowed.
package net.minecraft.server.permissions;

@FunctionalInterface
public interface PermissionSet {
    boolean hasPermission(Permission permission);
}
