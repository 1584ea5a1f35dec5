/*
 * Exposes an image's original, decoded and final sizes; only classes in this package can subclass
 * it.
 */
package o;

import android.util.Size;

public abstract class ImageSizeProvider {
    ImageSizeProvider() {}

    public abstract Size getDecodedSize();

    public abstract Size getFinalSize();

    public abstract Size getOriginalSize();
}
