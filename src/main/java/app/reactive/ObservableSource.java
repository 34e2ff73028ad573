/*
 * Generic supplier interface whose source() returns an RxJava SingleSource of T.
 */
package app.reactive;

import io.reactivex.SingleSource;

public interface ObservableSource<T> {
    SingleSource<T> source();
}
