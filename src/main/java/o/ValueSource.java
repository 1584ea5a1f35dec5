/*
 * Callback that pushes values into a given emitter and may throw any exception.
 */
package o;

public interface ValueSource<T> {
  void subscribe(ValueEmitter<T> emitter) throws Exception;
}
