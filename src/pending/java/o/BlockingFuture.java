/*
 * Keeps the latest onNext item as the value without releasing waiters. On error it clears the
 * value, records the error and counts down, so blocked callers wake and see the failure.
 */
package o;

public final class BlockingFuture<T> extends BlockingFutureBase<T> {
   @Override
   public final void onNext(T item) {
      this.value = item;
   }

   @Override
   public final void onError(Throwable error) {
      this.value = null;
      this.error = error;
      this.countDown();
   }
}
