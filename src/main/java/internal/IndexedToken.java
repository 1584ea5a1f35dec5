/*
 * Mutable holder that pairs a character token with an integer index.
 */
package internal;

public final class IndexedToken {

	public int index;

	public char token;

}
