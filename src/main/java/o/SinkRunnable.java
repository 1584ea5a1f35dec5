/*
 * Marker type that adds nothing to Sink's value, error and completion callbacks.
 */
package o;

public interface SinkRunnable<T> extends Sink<T> {
}
