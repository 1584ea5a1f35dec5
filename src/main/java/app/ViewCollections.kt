package app

/*
 * Declared nowhere in the first commit; written from ViewCache, which keeps its views in these (nothing reads
 * them): a map and a list of objects, and the information kept for a view (a type only).
 */
typealias ObjectMap<K, V> = HashMap<K, V>

typealias ObjectArray<T> = ArrayList<T>

class ViewInfo
