package rx.queue;

import streams.Subscription;

public interface FusedQueueSubscription<T> extends FusedQueue<T>, Subscription {
}
