package app;

import java.io.IOException;
import java.io.Writer;

/**
 * Turns an object into text, either returned as a String or written to a Writer.
 */
public interface TextSerializer {
    String toText(Object obj);

    void writeText(Object obj, Writer writer) throws IOException;
}
