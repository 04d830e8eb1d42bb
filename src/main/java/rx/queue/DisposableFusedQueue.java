/*
 * A fusable queue that can also be disposed like a Disposable.
 */
package rx.queue;

import io.reactivex.disposables.Disposable;

public interface DisposableFusedQueue<T> extends FusedQueue<T>, Disposable {
}
