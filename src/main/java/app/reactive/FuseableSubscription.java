/*
 * Joins QueueFuseable fusion with a Reactive Streams Subscription and adds no members.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface FuseableSubscription<T> extends QueueFuseable<T>, Subscription {

}
