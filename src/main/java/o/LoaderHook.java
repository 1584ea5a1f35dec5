package o;

/**
 * Declared nowhere in the first commit: a hook added to o/StoreLoaderRegistry; while it is active
 * it handles the registry's loads and tells the current loader and info in its place.
 */
public interface LoaderHook {
    boolean isActive();

    Loader load(LoadInfo info, boolean force);

    Loader peekLoader();

    LoadInfo peekInfo();
}
