/*
 * Parses a JSON object and returns the nextRequestWaitMillis value wrapped in a
 * RetryAfterResponseImpl, skipping any fields that come before it. A missing field, including an
 * empty object, raises IOException, and the JsonReader is closed in every case.
 */
package o;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryAfterResponse {
    public static RetryAfterResponse parse(Reader reader) throws IOException {
        final JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    long nextRequestWaitMillis;
                    // Both "1500" and 1500 yield 1500; a non-numeric string throws
                    // NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        nextRequestWaitMillis = Long.parseLong(jsonReader.nextString());
                    }
                    else {
                        nextRequestWaitMillis = jsonReader.nextLong();
                    }
                    return new RetryAfterResponseImpl(nextRequestWaitMillis);
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        }
        finally {
            jsonReader.close();
        }
    }
    
    public abstract long nextRequestWaitMillis();
}
