package o;

/**
 * Declared nowhere in the first commit: what o/StoreLoaderRegistry is: it makes a loader for a
 * load's info the thread's current one, and tells which loader and info are current.
 */
public interface LoaderRegistry {
    Loader load(LoadInfo info, boolean force);

    Loader load(LoadInfo info);

    Loader peekLoader();

    LoadInfo peekInfo();
}
