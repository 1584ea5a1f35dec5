/*
 * A ValueBox that wraps a value with the superclass flag always passed as false.
 */
package o;

public final class PlainValueBox<T> extends ValueBox<T> {
    public PlainValueBox(Object value) {
        super(value, false);
    }
}
