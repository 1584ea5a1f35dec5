package app;

/**
 * Stand-in for the program's string-decoding state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; its
 * helpers do no decoding and say so. The calling code stays as it is and fails at run time by design.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static void prepareKeys(int[] keys) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static int mix(int half) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
