/*
 * Holds a boolean array and an int array as package-visible fields, with no behaviour.
 */
package o;

public final class LineMetrics {
    boolean[] flags;
    int[] positions;
}
