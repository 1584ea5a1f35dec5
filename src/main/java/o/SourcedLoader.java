package o;

/** Declared nowhere in the first commit: o/StoreLoaderRegistry's loader for load params, tied to the registry's source. */
final class SourcedLoader extends NestedLoader {
    private final SourceProvider source;

    SourcedLoader(StoreLoaderRegistry registry, LoadParams params, boolean force, SourceProvider source) {
        super(registry, params, force);
        this.source = source;
    }

    public Sources.Source getSource() {
        return source.getSource();
    }
}
