/*
 * Turns a Callable into a flowable that emits one value. On subscription it runs the callable and
 * completes with the non-null result, or reports the error to the subscriber, or to RxHooks when
 * the subscription is already cancelled. As a Callable itself, it returns the same null-checked
 * result directly.
 */
package o;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Callable;

public final class FlowableFromCallable<T> extends FlowableBase<T> implements Callable<T> {
  private Callable<? extends T> callable;

  public FlowableFromCallable(Callable<? extends T> callableIn) {
    callable = callableIn;
  }

  @Override
  public final void subscribeActual(ValueSubscriber<? super T> s) {
    DeferredScalarSubscription<T> deferred = new DeferredScalarSubscription<T>(s);
    // The subscription is handed over before the callable runs, so the subscriber can cancel while
    // the call is still in progress.
    s.onSubscribe(deferred);
    T value;
    try {
      value = ObjectChecks.requireNonNull(callable.call(), "The callable returned a null value");
    } catch (Throwable ex) {
      FatalErrors.throwIfFatal(ex);
      // state 4: the subscription has already been cancelled
      boolean terminated = (deferred.get() == 4);
      if (terminated) {
        // After cancellation the subscriber must not get more signals, so the error goes to the
        // global RxHooks handler instead.
        RxHooks.onError(ex);
      } else {
        s.onError(ex);
      }
      return;
    }
    // A null result never reaches this point, because requireNonNull turns it into an error above.
    deferred.complete(value);
  }

  @Override
  public final T call() throws Exception {
    return ObjectChecks.requireNonNull(callable.call(), "The callable returned a null value");
  }
}
