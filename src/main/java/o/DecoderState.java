package o;

/**
 * Stand-in for the program's string-decoder state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; it
 * decodes nothing.
 */
public final class DecoderState {
    public int index;
    public int position;
    public char first;
    public char second;
    public char output;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
