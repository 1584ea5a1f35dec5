/*
 * Callback that receives values and completion, and reports whether it is disposed.
 */
package o;

public interface Emitter<T> {
    void onComplete();

    void onNext(T value);

    boolean isDisposed();
}
