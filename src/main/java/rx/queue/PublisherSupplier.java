/*
 * Gives access to the Publisher an object reads its items from.
 */
package rx.queue;

import org.reactivestreams.Publisher;

public interface PublisherSupplier<T> {
    Publisher<T> getSource();
}
