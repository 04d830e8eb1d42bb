/*
 * A fusable queue that also acts as a Reactive Streams Subscription.
 */
package rx.queue;

import org.reactivestreams.Subscription;

public interface FusedQueueSubscription<T> extends FusedQueue<T>, Subscription {
}
