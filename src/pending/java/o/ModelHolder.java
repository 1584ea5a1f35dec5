/*
 * Closeable wrapper that closes and describes the data source it inherits, and registers its class
 * with ClassRegistry when the class loads.
 */
package o;

import java.io.Closeable;
import java.io.IOException;

public class ModelHolder extends ModelContainer implements Closeable {

    /**
     * Returns the first four characters of the string as bytes, zero-padded.
     */
    public static byte[] firstFourBytes(final String search) {
        final byte[] dataType = new byte[4];
        if (search != null) {
            for (int idx = 0; idx < Math.min(4, search.length()); ++idx) {
                // Each char is cast to a byte, keeping its low eight bits. For example, "ab"
                // yields {97, 98, 0, 0}, null yields four zeros, and characters past the fourth
                // are ignored.
                dataType[idx] = (byte) search.charAt(idx);
            }
        }
        return dataType;
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }

    @Override
    public String toString() {
        return "model(" + dataSource.toString() + ")";
    }

    static {
        ClassRegistry.register(ModelHolder.class);
    }
}
