/*
 * Wraps another adapter so that JSON null and Java null map to each other in both directions. Only
 * non-null values and non-null tokens ever reach the delegate.
 */
package o;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class NullSafeAdapter extends JsonAdapterBase<Object> {
    private JsonAdapterBase delegate;

    public NullSafeAdapter(JsonAdapterBase jsonAdapterBase) {
        this.delegate = jsonAdapterBase;
    }

    @Override // o.JsonAdapterBase
    public final void write(JsonOut jsonOut, Object obj) throws IOException {
        if (obj == null) {
            jsonOut.nullValue();
        } else {
            this.delegate.write(jsonOut, obj);
        }
    }

    @Override // o.JsonAdapterBase
    public final Object read(JsonIn jsonIn) throws IOException {
        if (jsonIn.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader has moved past it before null is
            // returned.
            jsonIn.nextNull();
            return null;
        }
        return this.delegate.read(jsonIn);
    }
}
