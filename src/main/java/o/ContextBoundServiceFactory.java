/*
 * Creates a new ContextBoundService on each get() call. It fetches the context and view dependency
 * from their providers at that moment, not at construction.
 */
package o;

import android.content.Context;

import javax.inject.Provider;

/** Builds a {@link ContextBoundService} from the supplied context and dependency. */
public final class ContextBoundServiceFactory implements Factories.Factory<ContextBoundService> {
    private final Provider<Context> contextProvider;
    private final Provider<ViewDependency> viewProvider;

    public ContextBoundServiceFactory(Provider<Context> provider, Provider<ViewDependency> provider2) {
        this.contextProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Object view = viewProvider.get();
        // The view is held as an Object, so it is cast back before the constructor call.
        return new ContextBoundService(context, (ViewDependency) view);
    }
}
