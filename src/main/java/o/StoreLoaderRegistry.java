/*
 * Decides which Loader serves a request and reports the loader and info in effect. Each query
 * first looks at the registered hooks, newest first, and lets the first active one answer. Without
 * one, load checks the depth of the thread's current nested loader against the limit given at
 * construction, and otherwise builds a SourcedLoader for LoadParams input or a BasicLoader for any
 * other input. The thread-local current loader is the fallback for peekLoader and peekInfo.
 */
package o;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoreLoaderRegistry implements LoaderRegistry {
    /**
     * Guarded by synchronizing on the deque itself; hooks are pushed at the front, so iteration
     * meets the most recently added hook first.
     */
    private Deque<LoaderHook> loaders = new LinkedList<>();
    /**
     * Copy-on-write lets listeners be added while other threads iterate the list without locking.
     */
    final List<LoaderListener> listeners = new CopyOnWriteArrayList<>();

    private final int limit;
    private final SourceProvider source;

    public StoreLoaderRegistry(int maxDepth, SourceProvider source) {
        this.limit = maxDepth;
        this.source = source;
    }

    @Override
    public final Loader load(LoadInfo initial, boolean force) {
        final Loader parent = this.peekLoader();
        if (parent instanceof NestedLoader) {
            // The depth check runs before any hook is consulted, so once the limit is hit even an
            // active hook gets no say; e.g. limit 3 with a parent at depth 3 yields the empty
            // stub.
            final int refs = ((NestedLoader) parent).getDepth();
            if (this.limit <= refs) {
                return LoaderStubs.Empty.INSTANCE;
            }
        }
        synchronized (this.loaders) {
            // Only the first active hook answers; later active hooks are ignored.
            for (LoaderHook loading : this.loaders) {
                if (loading.isActive()) {
                    return loading.load(initial, force);
                }
            }
        }
        if (initial instanceof LoadParams) {
            // SourcedLoader is handed the provider given to the constructor.
            return new SourcedLoader(this, (LoadParams) initial, force, source);
        }
        return new BasicLoader(this, initial, force);
    }

    @Override
    public final Loader load(LoadInfo keys) {
        return load(keys, false);
    }

    /**
     * Static, so the current nested loader is per thread but shared by every registry instance.
     */
    static final ThreadLocal<NestedLoader> current = new ThreadLocal<>();

    @Override
    public final Loader peekLoader() {
        // An active hook takes precedence over the thread's current loader.
        synchronized (this.loaders) {
            for (LoaderHook loading : this.loaders) {
                if (loading.isActive()) {
                    return loading.peekLoader();
                }
            }
        }
        // Returns null when this thread has no current loader.
        return current.get();
    }

    @Override
    public final LoadInfo peekInfo() {
        // An active hook takes precedence over the thread's current loader.
        synchronized (this.loaders) {
            for (LoaderHook loading : this.loaders) {
                if (loading.isActive()) {
                    return loading.peekInfo();
                }
            }
        }
        // Fall back to the thread's current loader.
        final NestedLoader loader = current.get();
        return loader == null ? null : loader.getInfo();
    }

    @Deprecated
    public void addLoader(LoaderHook loading) {
        synchronized (this.loaders) {
            // Front insertion gives the newest hook precedence in load, peekLoader and peekInfo.
            this.loaders.addFirst(loading);
        }
    }

    public void addListener(LoaderListener listener) {
        this.listeners.add(listener);
    }
}
