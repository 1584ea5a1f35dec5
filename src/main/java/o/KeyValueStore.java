package o;

import java.util.Iterator;

/**
 * String values by key, plus one separate byte array.
 */
public interface KeyValueStore
{
    boolean contains(String p0);

    byte[] getBytes();

    String getString(String p0);

    Iterator<String> keys();

    void putString(String p0, String p1);

    void setBytes(byte[] p0);
}
