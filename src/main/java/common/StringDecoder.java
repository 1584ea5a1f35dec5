package common;

/**
 * Stand-in for the program's string decoder (the original decodes hidden strings from tables that
 * are emptied in this build): a holder of the fields its callers step through; decoding throws.
 */
public final class StringDecoder {
    public int index;
    public int shift;
    public int offset;

    public static char[] decode(long key, char[] encoded, int offset) {
        throw new IllegalStateException("hidden strings are not part of this build");
    }
}
