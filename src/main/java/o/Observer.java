/*
 * Receives a Disposable subscription handle, values of T, an error, and completion.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable handle);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
