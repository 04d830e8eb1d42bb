package rx.queue;

import reactive.Publisher;

public interface PublisherSupplier<T> {
    Publisher<T> getSource();
}
