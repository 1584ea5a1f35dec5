package app;

/**
 * Stand-in for the program's string-decoder state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; it
 * decodes nothing.
 */
public final class DecoderState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstCol;
    public int secondCol;
}
