package o;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * The url model UrlLoader hands on (declared nowhere in the first commit): Glide's GlideUrl under the
 * name the loader gives it, so Glide's own loaders for GlideUrl fetch it.
 */
public class UrlModel extends GlideUrl {
    public UrlModel(URL url) {
        super(url);
    }
}
