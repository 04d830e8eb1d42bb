/*
 * Only complete(value); DSBridge's also has complete() and setProgressData.
 */
package wendu.dsbridge;

/** Stand-in for DSBridge's async answer: complete(value) hands the value to the page's JavaScript callback. */
public interface CompletionHandler<T> {
    void complete(T value);
}
