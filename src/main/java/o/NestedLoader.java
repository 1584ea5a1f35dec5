package o;

/**
 * Declared nowhere in the first commit: a loader of o/StoreLoaderRegistry. Made, it becomes its
 * thread's current loader, nested in the one that was current (its depth counts the nesting);
 * closed, it gives the thread that one back. The registry's listeners are told of both.
 */
public abstract class NestedLoader implements Loader<LoadInfo>, AutoCloseable {
    private final StoreLoaderRegistry registry;
    private final NestedLoader parent;
    private final LoadInfo info;
    public final boolean force;

    NestedLoader(StoreLoaderRegistry registry, LoadInfo info, boolean force) {
        this.registry = registry;
        this.info = info;
        this.force = force;
        this.parent = StoreLoaderRegistry.current.get();
        load();
    }

    public int getDepth() {
        return parent == null ? 1 : parent.getDepth() + 1;
    }

    public LoadInfo getInfo() {
        return info;
    }

    /** Makes this loader its thread's current one. */
    @Override
    public void load() {
        StoreLoaderRegistry.current.set(this);
        for (LoaderListener listener : registry.listeners) {
            listener.onActivated(info);
        }
    }

    @Override
    public void close() {
        if (StoreLoaderRegistry.current.get() != this) {
            return;
        }
        StoreLoaderRegistry.current.set(parent);
        for (LoaderListener listener : registry.listeners) {
            listener.onClosed(info);
        }
    }
}
