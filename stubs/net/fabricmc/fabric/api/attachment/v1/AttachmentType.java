// Stand-in of the host: Fabric's AttachmentType, one kind of data attached to targets, kept per target in memory.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.Identifier;

public final class AttachmentType<A> {
    private final Identifier identifier;
    /** The value per target object; a target that is gone takes its value with it. */
    final Map<Object, A> werte = Collections.synchronizedMap(new WeakHashMap<>());

    AttachmentType(Identifier identifier) {
        this.identifier = identifier;
    }

    public Identifier identifier() {
        return identifier;
    }
}
