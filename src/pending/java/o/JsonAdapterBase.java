/*
 * A base contract for reading a typed value from JsonIn and writing one to JsonOut.
 */
package o;

import java.io.IOException;

public abstract class JsonAdapterBase<T> {
    public abstract T read(JsonIn jsonIn) throws IOException;

    public abstract void write(JsonOut jsonOut, T t) throws IOException;
}
