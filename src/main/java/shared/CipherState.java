package shared;

/**
 * Stand-in for the program's string-cipher state (the original decodes hidden strings from emptied tables
 * that are not part of this build). It holds the fields its callers read and write and decodes nothing:
 * its helpers do no decoding and say so. The calling code stays as it is and fails at run time by design.
 */
public final class CipherState {
    public int index;
    public int left;
    public int right;

    public static void mixKey(int[] keys) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static void permuteKey(int[] keys) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static void reverseKey(int[] keys) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static int round(int half) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static int roundFunction(int half) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static int substitute(int half) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
