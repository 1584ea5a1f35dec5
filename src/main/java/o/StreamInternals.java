package o;

/**
 * What IteratorList keeps beside its iterator: the handler run once when the list is closed.
 * Declared nowhere in the first commit.
 */
public final class StreamInternals {
    private StreamInternals() {
    }

    public static final class CloseParams {
        public Runnable closeHandler;

        public CloseParams(Runnable closeHandler) {
            this.closeHandler = closeHandler;
        }
    }
}
