/*
 * Supplies InputStream loads for media URIs whose path has no "video" segment, but only when
 * MediaUris.isThumbnailSize accepts the requested size; for any other size buildLoadData returns
 * null. The nested Factory builds a new loader on each build call, and every loader keeps only the
 * application context.
 */
package app;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriStreamModelLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public UriStreamModelLoader(Context context) {
        // Holding the application context keeps the loader from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        // Segments must equal "video" exactly; a segment such as "videos" does not exclude the
        // URI.
        return MediaUris.isMediaUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        if (MediaUris.isThumbnailSize(width, height)) {
            // The cache key is the URI alone, so width and height do not enter it.
            return new LoadData<>(new ObjectKey(uri), ThumbnailFetcher.create(context, uri,
                    new ThumbnailFetcher.ImageQuery(context.getContentResolver())));
        }
        return null;
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            return new UriStreamModelLoader(context);
        }
    }
}
