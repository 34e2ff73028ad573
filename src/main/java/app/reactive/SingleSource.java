/*
 * Generic supplier interface whose source() returns an RxJava Maybe of T.
 */
package app.reactive;

import io.reactivex.Maybe;

public interface SingleSource<T> {
    Maybe<T> source();
}
