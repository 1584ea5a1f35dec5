/*
 * Adds a type parameter K to StreamSource but declares no members.
 */
package o;

public abstract class BaseSource<K, T> extends StreamSource<T> {
}
