/*
 * Mutable holder for a single int, exposed as a public field.
 */
package app;

public final class WorkValue {
    public int value;
}
