package app.reactive;

import io.reactivex.z_2;

/**
 * Same shape as SingleSource, but source() returns the z_2 type.
 */
public interface MaybeSource<T> {
    z_2<T> source();
}
