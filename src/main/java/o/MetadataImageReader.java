package o;

import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Declared nowhere in the first commit: `ProcessingImageReader`'s input reader, a platform image reader of the
 * given size, format and image count, with the capture state holder that the camera's capture callbacks go to.
 */
public final class MetadataImageReader implements ImageReaderProxy {
    final CaptureStateHolder captureStateHolder = new CaptureStateHolder() {
    };
    private final ImageReaderProxy reader;

    MetadataImageReader(int width, int height, int format, int maxImages) {
        reader = new ImageReaderProxies.AndroidImageReaderProxy(ImageReader.newInstance(width, height, format, maxImages));
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return reader.acquireLatestImage();
    }

    @Override
    public ImageProxy acquireNextImage() {
        return reader.acquireNextImage();
    }

    @Override
    public void release() {
        reader.release();
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public int getMaxImages() {
        return reader.getMaxImages();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        reader.setOnImageAvailableListener(proxy -> listener.onImageAvailable(this), executor);
    }
}
