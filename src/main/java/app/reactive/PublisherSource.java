/*
 * Generic supplier interface whose source() hands out a Reactive Streams Publisher.
 */
package app.reactive;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {
    Publisher<T> source();
}
