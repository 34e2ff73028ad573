package app.reactive;

import io.reactivex.O_2;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface ObservableSource<T> {
    O_2<T> source();
}
