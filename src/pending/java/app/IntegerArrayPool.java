package app;

/**
 * Adapts int arrays to ArrayPoolAdapter: it allocates them by length, reports their length, tags
 * them "IntegerArrayPool" and counts 4 bytes per element, the size of a Java int.
 */
public final class IntegerArrayPool implements ArrayPoolAdapter<int[]> {
    @Override
    public final int getElementSize() {
        return 4;
    }

    @Override
    public final int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public final String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public final int getArrayLength(int[] array) {
        return array.length;
    }
}
