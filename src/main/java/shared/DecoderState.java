package shared;

/**
 * Stand-in for the program's string-decoder state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; it
 * decodes nothing.
 */
public final class DecoderState {
    public int index;
    public int offset;
    public int shift;
    public char current;

    public static char[] decode(long key, char[] chars, int variant) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
