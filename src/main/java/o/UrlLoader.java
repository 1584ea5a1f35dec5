/*
 * Glide model loader that accepts java.net.URL models by wrapping each in a UrlModel and
 * delegating to the loader the registry supplies for UrlModel to InputStream. The nested factory
 * fetches that delegate from the MultiModelLoaderFactory when Glide builds this loader.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public final class UrlLoader implements ModelLoader {
    @Override
    public final boolean handles(Object o) {
        // Claims every model, but buildLoadData casts to URL, so any other model type throws
        // ClassCastException there.
        return true;
    }

    private final ModelLoader<UrlModel, InputStream> loader;

    public UrlLoader(ModelLoader<UrlModel, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options config) {
        URL url = (URL) o;
        UrlModel model = new UrlModel(url);
        return this.loader.buildLoadData(model, width, height, config);
    }

    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }
}
