/*
 * Observer variant that restates onSubscribe, which receives the subscription's Disposable.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface SubscribingObserver<T> extends Observer<T> {
  @Override
  void onSubscribe(Disposable disposable);
}
