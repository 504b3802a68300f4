// Stand-in of the host: Minecraft's Permission, something a source may be allowed; here only an operator level.
package net.minecraft.server.permissions;

public interface Permission {

    /** Allowed from that operator level on. */
    record HasCommandLevel(PermissionLevel level) implements Permission {
    }
}
