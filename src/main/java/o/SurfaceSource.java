/*
 * Abstracts a producer of frames drawn into a Surface, reporting format, size and orientation, and
 * notifying a Callback on an Executor once the surface is ready.
 */
package o;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface SurfaceSource {
    int getFormat();

    int getWidth();

    int getHeight();

    void setCallback(Callback callback, Executor executor);

    void start();

    void release();

    Surface getSurface();

    ImageProxy getFrameInfo();

    ImageProxy getLastFrameInfo();

    int getOrientation();

    public interface Callback {
        void onSurfaceReady(SurfaceSource surfaceSource);
    }
}
