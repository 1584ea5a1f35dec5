/*
 * Counts references to a ReleasableResource and releases it when the count returns to zero; Handle
 * only keeps a fixed link to its owner.
 */
package o;

import java.io.Closeable;

public class RefCountedResource implements Closeable {
    public int capacity;
    public int width;
    public ReleasableResource resource;
    public int size;
    public int refCount;

    // Releases the resource once the last reference has been closed.
    @Override
    public void close() {
        synchronized(this) {
            --refCount;
            // A count that goes negative is never zero again, so extra closes skip the release.
            if (refCount != 0) {
                return;
            }
            resource.release();
        }
    }

    public static final class Handle {
        public final RefCountedResource owner;

        public Handle(RefCountedResource view) {
            owner = view;
        }
    }
}
