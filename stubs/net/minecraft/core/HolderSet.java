// Stand-in of the host: Minecraft's HolderSet, a set of registry entries such as the members of a tag.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {
    List<Holder<T>> contents();

    default boolean contains(Holder<T> holder) {
        return contents().contains(holder);
    }

    /** The members of one tag. */
    final class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Named(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public List<Holder<T>> contents() {
            return contents;
        }
    }
}
