/*
 * Declares a two-argument function whose apply may throw any checked exception.
 */
package o;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 rawValue, T2 overrideValue) throws Exception;
}
