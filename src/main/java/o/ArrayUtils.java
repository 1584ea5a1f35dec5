package o;

public final class ArrayUtils {
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Rounds the byte count (need * 4) up to the next 2^i - 12 and converts back. For example, 6
     * gives 24 bytes, which rounds to 52 and returns 13.
     */
    public static int idealIntArraySize(int need) {
        need <<= 2;
        for (int i = 4; i < 32; ++i) {
            if (need <= (1 << i) - 12) {
                need = (1 << i) - 12;
                break;
            }
        }
        return need / 4;
    }

    /**
     * Same rounding as for ints, with 8 bytes per element. For example, 3 gives 24 bytes, which
     * rounds to 52 and returns 6.
     */
    public static int idealLongArraySize(int need) {
        need <<= 3;
        for (int i = 4; i < 32; ++i) {
            if (need <= (1 << i) - 12) {
                need = (1 << i) - 12;
                break;
            }
        }
        return need / 8;
    }

    /**
     * Null-safe: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Checks if value is in the index.
     *
     * @param index  the index to search.
     * @param size   the logical size of the index
     * @param value  the value to check.
     * @return       negative value if value isn't in the index or positive or zero if value exists.
     */
    static int binarySearchInts(int[] index, int size, int value) {
        // The first size entries must be sorted ascending; with duplicates, any one matching index
        // may be returned.
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midValue = index[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // The result is negative and encodes the insertion point. For example, -3 means insert at
        // index 2, and size 0 gives -1.
        return ~lo;
    }

    /**
     * Checks if value is in the index.
     *
     * @param index  the index to search.
     * @param size   the logical size of the index
     * @param value  the value to check.
     * @return       negative value if value isn't in the index or positive or zero if value exists.
     */
    public static int binarySearchLongs(long[] index, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midValue = index[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
