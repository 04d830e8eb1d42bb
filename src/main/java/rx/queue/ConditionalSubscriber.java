package rx.queue;

import reactive.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {
    boolean tryOnNext(T t);
}
