package o;

/** Declared nowhere in the first commit: loaders that do nothing. */
public final class LoaderStubs {
    private LoaderStubs() {
    }

    /** What o/StoreLoaderRegistry gives once loaders are nested to its limit: it loads nothing. */
    public static final class Empty implements Loader<LoadInfo> {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public void load() {
        }
    }
}
