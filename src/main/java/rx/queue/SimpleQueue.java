/*
 * Minimal queue contract: offer takes non-null items, poll may return null or throw, and clear and
 * isEmpty complete it.
 */
package rx.queue;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(@NonNull T t);

    @Nullable
    T poll() throws Exception;
}
