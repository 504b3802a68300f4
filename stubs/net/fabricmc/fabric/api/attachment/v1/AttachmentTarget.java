// Stand-in of the host: Fabric's AttachmentTarget (levels, entities): attached data kept per target.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    /** The attached value, or null when none was set (the initializer is not applied). */
    default <A> A getAttached(AttachmentType<A> type) {
        return type.werte.get(this);
    }

    /** Sets the value (null removes it) and returns the previous one. */
    default <A> A setAttached(AttachmentType<A> type, A value) {
        return value == null ? type.werte.remove(this) : type.werte.put(this, value);
    }
}
