/*
 * Supplies a result of type R through get, which takes no arguments.
 */
package o;

public interface Reader<T, R> {
    R get();
}
