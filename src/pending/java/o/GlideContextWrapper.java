/*
 * Wraps the application context and carries the shared pieces handed in: the engine, registry,
 * loaders, listeners, decoder and component registry. Request options are built from the supplied
 * factory on first demand, locked against change and cached under the instance's monitor. The
 * context overrides just defer to ContextWrapper.
 */
package o;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public final class GlideContextWrapper extends ContextWrapper {
    static final Loader<?, ?> DEFAULT_LOADER = new DefaultLoader<>();
    public final Engine engine;
    public final Registry registry;
    public final int value;
    //лениво создаваемые RequestOptions по умолчанию.
    private RequestOptions requestOptions;
    private final com.bumptech.glide.Glide.RequestOptionsFactory optionsFactory;
    final Map<Class<?>, Loader<?, ?>> loaders;
    final List<RequestListener<Object>> requestListeners;
    final Decoder decoder;
    public final ComponentRegistry componentRegistry;

    public GlideContextWrapper(Context base, Engine engine, Registry registry, Ids ids, com.bumptech.glide.Glide.RequestOptionsFactory requestOptionsFactory, Map<Class<?>, Loader<?, ?>> loaders, List<RequestListener<Object>> requestListeners, Decoder decoder, ComponentRegistry componentRegistry, int i) {
        // The wrapper is built on base.getApplicationContext(), not on the base that was passed
        // in.
        super(base.getApplicationContext());
        this.engine = engine;
        this.registry = registry;
        this.optionsFactory = requestOptionsFactory;
        this.requestListeners = requestListeners;
        this.loaders = loaders;
        this.decoder = decoder;
        this.componentRegistry = componentRegistry;
        this.value = i;
    }

    public final RequestOptions getRequestOptions() {
        synchronized (this) {
            // The null check runs inside the lock, so concurrent first calls build only once. If
            // build throws, the field stays null and the next call retries.
            if (requestOptions == null) {
                requestOptions = optionsFactory.build().lock();
            }
            return requestOptions;
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final Resources getResources() {
        return super.getResources();
    }

}
