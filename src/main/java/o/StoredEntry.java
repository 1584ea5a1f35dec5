package o;

/** Declared nowhere in the first commit: what o.KeyValueStore.get gives for a key. */
public interface StoredEntry {
}
