package app;

/**
 * Stand-in for the program's character-decoding state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; it
 * decodes nothing.
 */
public final class CharDecodeState {
    public int index;
    public int key;
    public int shift;
    public char current;
}
