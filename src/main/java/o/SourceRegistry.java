package o;

/** Declared nowhere in the first commit: the default source that o/StoreSourceProvider returns. */
public final class SourceRegistry {
    public static final Sources.Source DEFAULT_SOURCE = new Sources.Source() {
    };

    private SourceRegistry() {
    }
}
