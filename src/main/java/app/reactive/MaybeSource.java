package app.reactive;

import io.reactivex.Observable;

/**
 * Same shape as SingleSource, but source() returns the Observable type.
 */
public interface MaybeSource<T> {
    Observable<T> source();
}
