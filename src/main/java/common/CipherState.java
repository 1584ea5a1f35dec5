package common;

/**
 * Stand-in for the program's string-cipher state (the original decodes hidden strings from emptied tables
 * that are not part of this build). It holds the fields its callers read and write and decodes nothing:
 * its helpers do no decoding and say so. The calling code stays as it is and fails at run time by design.
 */
public final class CipherState {
    public int index;
    public int position;
    public int offset;
    public int left;
    public int right;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;

    public static char[] decode(long key, char[] chars, int variant) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static void mixKey(int[] keys) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    public static int round(int half) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
