/*
 * Contract for a store of values keyed by strings. It also exposes its whole content as bytes and
 * accepts entries with a time-to-live and a callback.
 */
package o;

import java.util.Iterator;

public interface KeyValueStore
{
    boolean contains(String p0);

    byte[] getBytes();

    String getString(String p0);

    Iterator<String> keys();

    void putString(String p0, String p1);

    void setBytes(byte[] p0);

    void put(String key,
             String value,
             long ttl,
             EntryCallback callback);

    void remove(String key);

    boolean isEmpty();

    StoredEntry get(String key);
}
