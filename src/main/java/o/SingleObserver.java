/*
 * Receiver for a single outcome: a success value, an error, completion, or the subscription's
 * Disposable.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {
    void onComplete();

    void onError(Throwable e);

    void onSubscribe(Disposable d);

    void onSuccess(T value);
}
