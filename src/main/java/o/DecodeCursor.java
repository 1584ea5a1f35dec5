package o;

/**
 * Stand-in for the program's decoding cursor (the original decodes hidden strings from emptied tables
 * that are not part of this build). A plain holder of the fields its callers read and write; it decodes
 * nothing.
 */
public final class DecodeCursor {
    public int index;
    public int position;
    public int length;
    public int shift;
    public char current;
}
