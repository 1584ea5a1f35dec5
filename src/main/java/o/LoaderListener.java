package o;

/** Declared nowhere in the first commit: told when a loader of o/StoreLoaderRegistry becomes current and when it closes. */
public interface LoaderListener {
    void onActivated(LoadInfo info);

    void onClosed(LoadInfo info);
}
