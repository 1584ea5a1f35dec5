/*
 * Receives a subscription handle, then values, then an error or completion.
 */
package app;

public interface EventObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T value);

    void onSubscribe(SubscriptionHandle handle);
}
