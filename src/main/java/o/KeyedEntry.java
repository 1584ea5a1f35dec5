package o;

/** Declared nowhere in the first commit: an entry with a key and a value, as o/StoreEntry gives them. */
public interface KeyedEntry {
    String getKey();

    String getValue();
}
