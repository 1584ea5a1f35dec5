/*
 * Callback handed an Emitter on subscription; it may throw checked exceptions.
 */
package o;

public interface EmitterSource<T> {
  void subscribe(Emitter<T> emitter) throws Exception;
}
