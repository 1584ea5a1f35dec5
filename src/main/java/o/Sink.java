/*
 * Receiver of a sequence of values that ends in completion or an error.
 */
package o;

public interface Sink<T> {
   void onComplete();

   void onError(Throwable error);

   void onNext(T value);
}
