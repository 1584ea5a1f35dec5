package app;

import java.io.IOException;

/**
 * Accepts field values keyed by FieldKey, with one overload each for int, long, Object and
 * boolean; each returns an ObjectWriteContext for chaining and may throw IOException.
 */
public interface ObjectWriteContext {
    ObjectWriteContext add(FieldKey field, int value) throws IOException;

    ObjectWriteContext add(FieldKey field, long value) throws IOException;

    ObjectWriteContext add(FieldKey field, Object value) throws IOException;

    ObjectWriteContext add(FieldKey field, boolean value) throws IOException;
}
