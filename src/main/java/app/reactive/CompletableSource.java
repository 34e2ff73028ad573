/*
 * Generic supplier interface whose source() returns an RxJava ObservableSource of T.
 */
package app.reactive;

import io.reactivex.ObservableSource;

public interface CompletableSource<T> {
    ObservableSource<T> source();
}
