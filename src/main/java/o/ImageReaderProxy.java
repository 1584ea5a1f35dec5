package o;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Declared nowhere in the first commit: an image reader as `ProcessingImageReader` uses and is one (CameraX's image
 * reader proxy; CameraX is not served): it hands out images as `ImageProxy`s and tells a listener when one is ready.
 */
public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    /** Frees the reader for good. */
    void release();

    void close();

    int getWidth();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    /** With no executor the listener is called on the reader's thread. */
    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReaderProxy);
    }
}
