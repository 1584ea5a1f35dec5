/*
 * Mutable public-field holder that pairs an index and a count with two characters.
 */
package internal;

public final class IndexedCharPair {

    public int index;
    public char firstChar;
    public int count;
    public char secondChar;

}
