/*
 * Thin stand-in for o.BaseArrayMap, the obfuscated name of androidx.collection's ArrayMap (the
 * patched ArrayMap adds Serializable to it; the filter adapter and the activation manager use it as
 * a Map): hands everything on to the served androidx.collection.ArrayMap.
 */
package o;

public class BaseArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
