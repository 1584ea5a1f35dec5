/*
 * Callbacks for an asynchronous result, its failure, and its disposable subscription.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface Callback<T> {

    void onSuccess(T value);

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);
}
