package o;

public interface Observer<T> {
    void onSubscribe(SubscriptionHandle handle);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
