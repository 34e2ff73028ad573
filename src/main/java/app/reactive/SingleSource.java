package app.reactive;

import io.reactivex.q_2;

/**
 * Returns an io.reactivex stream of T from its one source method.
 */
public interface SingleSource<T> {
    q_2<T> source();
}
