package o;

/** Declared nowhere in the first commit: o/StoreLoaderRegistry's loader for a load's info. */
final class BasicLoader extends NestedLoader {
    BasicLoader(StoreLoaderRegistry registry, LoadInfo info, boolean force) {
        super(registry, info, force);
    }
}
