package o;

public interface KeyValueStore {
    /**
     * Each put carries its own ttl and an EntryCallback.
     */
    void put(String key,
             String value,
             long ttl,
             EntryCallback callback);
    boolean contains(String key);
    void remove(String key);
    boolean isEmpty();
    StoredEntry get(String key);

}
