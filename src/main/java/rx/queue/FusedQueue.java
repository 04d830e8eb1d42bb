/*
 * A SimpleQueue that negotiates a fusion mode through requestFusion's int.
 */
package rx.queue;

public interface FusedQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
