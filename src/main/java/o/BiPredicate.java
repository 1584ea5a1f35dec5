/*
 * Functional test of two values that may throw a checked exception.
 */
package o;

public interface BiPredicate<T1, T2> {
  boolean test(T1 o1, T2 o2) throws Exception;
}
