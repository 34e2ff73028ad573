/*
 * Read-only set view that adds the ImmutableSet type to ImmutableCollectionView. The constructor
 * passes the given set to that superclass, which holds it.
 */
package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 2)
public final class ImmutableSetView<E> extends ImmutableCollectionView<E> implements ImmutableSet<E> {

	public static final int $stable = 0;

	public ImmutableSetView(@NotNull Set<? extends E> set) {
		super(set);
	}
}
