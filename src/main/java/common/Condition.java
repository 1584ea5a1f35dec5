package common;

/**
 * A test on one value: the filters the agenda's filter screen and the blocks screen apply to a list
 * through FilteringIterator. Declared nowhere in the first commit.
 */
public interface Condition<T> {
    boolean test(T value);
}
