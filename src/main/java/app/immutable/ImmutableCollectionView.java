package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Read-only Collection and ImmutableCollection over an existing collection, the base of
 * ImmutableSetView (missing from the tree; written from ImmutableMapView and ImmutableSetView).
 * Nothing is copied; every mutator throws, and equality and hash are the wrapped collection's.
 */
public class ImmutableCollectionView<E> extends AbstractCollection<E> implements ImmutableCollection<E> {

    @NotNull
    private final Collection<? extends E> backing;

    public ImmutableCollectionView(@NotNull Collection<? extends E> collection) {
        this.backing = collection;
    }

    @Override
    public int size() {
        return this.backing.size();
    }

    @Override
    @NotNull
    public Iterator<E> iterator() {
        return Collections.<E>unmodifiableCollection(this.backing).iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return this.backing.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.backing.hashCode();
    }
}
