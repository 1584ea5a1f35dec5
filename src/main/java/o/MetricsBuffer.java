/*
 * Declares a buffer of timestamped strings with flush, clear, peek and byte export.
 */
package o;

public interface MetricsBuffer {
    void append(long timestamp, String value);

    void flush();
    void clear();
    String peek();
    byte[] toBytes();
}
