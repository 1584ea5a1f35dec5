/*
 * Wraps one mutable int so it can be updated through a shared reference.
 */
package internal;

public final class IntRef {
    public int value;
}
