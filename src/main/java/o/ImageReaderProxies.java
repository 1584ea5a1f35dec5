/*
 * Adapts the platform ImageReader to ImageReaderProxy: every call goes straight to the wrapped
 * reader, and each acquired image is handed out wrapped in an ImageWrapper.
 */
package o;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

/** Declared nowhere in the first commit: the platform `ImageReader` as an `ImageReaderProxy` (`ProcessingImageReader`'s output reader). */
public final class ImageReaderProxies {
    private ImageReaderProxies() {
    }

    public static class AndroidImageReaderProxy implements ImageReaderProxy {
        private final ImageReader reader;

        public AndroidImageReaderProxy(ImageReader reader) {
            this.reader = reader;
        }

        private static ImageProxy wrap(Image image) {
            // Both acquire calls get null from the platform when no image is ready, and that null
            // is passed on instead of being wrapped.
            return image == null ? null : new ImageWrapper(image);
        }

        @Override
        public ImageProxy acquireLatestImage() {
            return wrap(reader.acquireLatestImage());
        }

        @Override
        public ImageProxy acquireNextImage() {
            return wrap(reader.acquireNextImage());
        }

        @Override
        public void release() {
            // Release and close both close the platform reader, so either one ends the proxy for
            // good.
            reader.close();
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
            // The platform listener gets a null handler, so it runs on the looper of the thread
            // that set it. From there the listener is called directly or handed to the executor,
            // and it receives this proxy so that images it acquires come back wrapped.
            reader.setOnImageAvailableListener(imageReader -> {
                if (executor == null) {
                    listener.onImageAvailable(this);
                } else {
                    executor.execute(() -> listener.onImageAvailable(this));
                }
            }, null);
        }
    }
}
