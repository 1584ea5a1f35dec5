package core;

/**
 * Stand-in for the program's string-cipher state (the original decodes hidden strings from emptied tables
 * that are not part of this build). It holds the fields its callers read and write and decodes nothing:
 * its helpers do no decoding and say so. The calling code stays as it is and fails at run time by design.
 */
public final class CipherState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
