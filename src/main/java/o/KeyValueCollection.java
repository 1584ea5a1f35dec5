/*
 * Subtype of KeyValueContainer that adds no members of its own.
 */
package o;

public interface KeyValueCollection<K, V> extends KeyValueContainer<K, V> {
}
