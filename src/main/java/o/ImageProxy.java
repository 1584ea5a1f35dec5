package o;

import android.graphics.Rect;
import android.media.Image;

/** A camera image as the image readers hand it on (`ImageWrapper` wraps a platform `Image` as one). */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    void setCropRect(Rect rect);

    int getFormat();

    int getHeight();

    int getWidth();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Image getImage();
}
