package internal;

import java.util.concurrent.Executor;

public interface ResultSource<T> {
  void subscribe(Listener<? super T> listener);

  void subscribe(Executor executor, Listener<? super T> listener);

  ResultObservable<T> toObservable();

  interface Listener<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
  }
}
