package o;

/**
 * Declared nowhere in the first commit: o/NumberedEditText's line numbers, one entry a visual line:
 * whether it starts a logical line, and its number.
 */
public final class LineNumberCache {
    public boolean[] lineStarts = new boolean[0];
    public int[] lineNumbers = new int[0];
}
