/*
 * Adds tryOnNext, an item delivery that returns a boolean result.
 */
package rx.queue;

import org.reactivestreams.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {
    boolean tryOnNext(T t);
}
