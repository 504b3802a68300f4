// Stand-in of the host: Fabric's AttachmentType, one kind of data attached to targets, kept per target in memory.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class AttachmentType<A> {
    /** The value per target object; a target that is gone takes its value with it. */
    final Map<Object, A> werte = Collections.synchronizedMap(new WeakHashMap<>());
}
