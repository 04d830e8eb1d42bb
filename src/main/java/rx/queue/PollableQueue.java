/*
 * A SimpleQueue whose poll may return null but throws no checked exception.
 */
package rx.queue;

import io.reactivex.annotations.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    @Nullable
    T poll();
}
