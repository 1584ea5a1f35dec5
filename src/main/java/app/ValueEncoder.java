package app;

import java.io.IOException;

/**
 * Encodes one value into a caller-supplied context and may fail with IOException.
 */
public interface ValueEncoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
