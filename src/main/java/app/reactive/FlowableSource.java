/*
 * Generic supplier interface whose source() returns an RxJava Flowable of T.
 */
package app.reactive;

public interface FlowableSource<T> {
    io.reactivex.Flowable<T> source();
}
