// Stand-in of the host: Minecraft's NonNullList, a fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * clear() here throws UnsupportedOperationException, while Minecraft's NonNullList refills every
 * slot with the default.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> inhalt;

    private NonNullList(List<E> inhalt) {
        this.inhalt = inhalt;
    }

    public static <E> NonNullList<E> withSize(int groesse, E vorgabe) {
        Objects.requireNonNull(vorgabe);
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(groesse, vorgabe)));
    }

    @Override
    public E get(int index) {
        return inhalt.get(index);
    }

    @Override
    public E set(int index, E element) {
        return inhalt.set(index, Objects.requireNonNull(element));
    }

    @Override
    public int size() {
        return inhalt.size();
    }
}
