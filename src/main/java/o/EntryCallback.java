package o;

/** Declared nowhere in the first commit: the callback that each o.KeyValueStore put carries. */
public interface EntryCallback {
}
