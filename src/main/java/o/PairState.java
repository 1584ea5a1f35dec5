package o;

/**
 * Stand-in for the program's string-decoding state (the original decodes hidden strings from emptied
 * tables that are not part of this build). A plain holder of the fields its callers read and write; its
 * helpers do no decoding and say so. The calling code stays as it is and fails at run time by design.
 */
public final class PairState {
    public int pos;
    public char charA;
    public char charB;
    public int row1;
    public int col1;
    public int row2;
    public int col2;
}
