package o;

import java.io.Closeable;
import java.util.List;

public interface DataWriter extends Closeable {
    /**
     * Starts the writer.
     */
    void start();

    void write(List<LoadParams> logs);

    void incrementTraceCount();

    @Override
    void close();
}
