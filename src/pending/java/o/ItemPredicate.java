/*
 * Predicate over T whose test method answers whether an item matches.
 */
package o;

public interface ItemPredicate<T> extends BasePredicate<T> {
    boolean test(T t);
}
