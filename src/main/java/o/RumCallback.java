/*
 * Contract for a titled, sized data source read by byte range.
 */
package o;

public interface RumCallback {
    String getTitle();

    long getSize();

    String getUid();

    byte[] read(long offset, long length);

    void release();

    byte[] EMPTY = new byte[0];
}
