package app.reactive;

import io.reactivex.E_2;

/**
 * Single abstract method, so a lambda can implement this interface.
 */
public interface CompletableSource<T> {
    E_2<T> source();
}
