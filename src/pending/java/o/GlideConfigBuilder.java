/*
 * Holds configuration values in public, directly assignable fields: the engine, cache, decoder,
 * loaders, listeners, a component registry builder and an options factory. Two fluent setters
 * assign deep-link handlers and return the builder for chaining. The constructor seeds the
 * defaults that a caller may later overwrite.
 */
package o;

import java.util.List;
import java.util.Map;

public final class GlideConfigBuilder {
    public Engine engine;
    public CacheConfig.Cache cache;
    public ActivityHolder activityHolder;
    public HintsConfig.Hints hints;
    public Decoder decoder;
    public PagingSourceFactory pagingSourceFactory;
    public final Map<Class<?>, Loader<?, ?>> loaders;
    public List<RequestListener<Object>> requestListeners;
    public int limit;
    public final ComponentRegistry.Builder componentBuilder;
    public com.bumptech.glide.Glide.RequestOptionsFactory optionsFactory;
    public Parameters parameters;
    public DeepLinkHandler handler;
    public DeepLinkHandler deepLinkHandler;
    public DeepLinkHandler fallbackHandler;
    public DeepLinkRequest request;

    /**
     * Sets handler, which is a separate field from deepLinkHandler and fallbackHandler; it returns
     * this so calls can be chained.
     */
    public final GlideConfigBuilder setHandler(DeepLinkHandler deepLinkHandler) {
        handler = deepLinkHandler;
        return this;
    }

    public final GlideConfigBuilder setDeepLinkHandler(DeepLinkHandler deepLinkHandler) {
        this.deepLinkHandler = deepLinkHandler;
        return this;
    }

    public static final class Registrar {

        Registrar() {
        }
    }

    public static final class Util {


        private Util() {
        }

    }

    public static final class Marker {
    }

    public GlideConfigBuilder() {
        this.loaders = new LoaderMap<>();
        this.componentBuilder = new ComponentRegistry.Builder();
        // Starts at 4 until a caller assigns the public field.
        this.limit = 4;
        this.optionsFactory = new DefaultOptionsFactory();
    }
}
