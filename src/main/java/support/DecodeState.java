package support;

/**
 * Stand-in for the program's string-decoding state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; it
 * decodes nothing.
 */
public final class DecodeState {
    public int index;
    public int length;
}
