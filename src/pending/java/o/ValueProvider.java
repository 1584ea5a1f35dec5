package o;

/**
 * Supplies a value of type T on each call.
 */
public interface ValueProvider<T> {

    T get();
}
