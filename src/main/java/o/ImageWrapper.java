/*
 * Adapts an Android Image and its planes to the ImageProxy and PlaneProxy interfaces by passing
 * each query to the wrapped object. The plane wrappers are built once in the constructor, and
 * every getPlanes call returns that same array. The image info is also fixed at construction, from
 * the default ImageClock, the image timestamp, a zero argument and a new Matrix. The image's
 * methods are called while holding the wrapper's own monitor.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Wraps an {@link Image} as an {@link ImageProxy}.
 */
public final class ImageWrapper implements ImageProxy {

    private final Image mImage;
    private final PlaneWrapper[] mPlanes;
    private final ImageInfo mImageInfo;

    public ImageWrapper(Image image) {
        mImage = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (planes != null) {
            mPlanes = new PlaneWrapper[planes.length];
            for (int i = 0; i < planes.length; i++) {
                mPlanes[i] = new PlaneWrapper(planes[i]);
            }
        } else {
            mPlanes = new PlaneWrapper[0];
        }
        mImageInfo = new SingleImageInfo(ImageClock.getDefault(), image.getTimestamp(), 0,
                new Matrix());
    }

    @Override
    public void close() {
        // ImageWrapper.this is the same monitor as this, so close and setCropRect share one lock
        // with the getters.
        synchronized (ImageWrapper.this) {
            mImage.close();
        }
    }

    @Override
    public void setCropRect(Rect rect) {
        synchronized (ImageWrapper.this) {
            mImage.setCropRect(rect);
        }
    }

    @Override
    public int getFormat() {
        synchronized (this) {
            return mImage.getFormat();
        }
    }

    @Override
    public int getHeight() {
        synchronized (this) {
            return mImage.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (this) {
            return mImage.getWidth();
        }
    }

    @Override
    public PlaneProxy[] getPlanes() {
        synchronized (this) {
            // Returns the internal array itself, so callers see the wrapper's own entries and can
            // replace them.
            return mPlanes;
        }
    }

    @Override
    public ImageInfo getImageInfo() {
        // Not synchronized, because the info object is final and set once in the constructor.
        return mImageInfo;
    }

    /**
     * Gives direct access to the {@link Image} class.
     *
     * @return the contained Image.
     */
    @Override
    public Image getImage() {
        synchronized (this) {
            return mImage;
        }
    }

    /**
     * Each plane wrapper locks on itself, not on the enclosing ImageWrapper, so plane reads are
     * not serialized with close.
     */
    static final class PlaneWrapper implements PlaneProxy {

        private final Image.Plane mPlane;

        PlaneWrapper(Image.Plane plane) {
            mPlane = plane;
        }

        @Override
        public int getRowStride() {
            synchronized (this) {
                return mPlane.getRowStride();
            }
        }

        @Override
        public int getPixelStride() {
            synchronized (this) {
                return mPlane.getPixelStride();
            }
        }

        @Override
        public ByteBuffer getBuffer() {
            synchronized (this) {
                return mPlane.getBuffer();
            }
        }
    }
}
