package o;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Declared nowhere in the first commit: what processes `ProcessingImageReader`'s collected images into its output
 * surface; its surface future completes once the surface is released.
 */
public interface SurfaceOutput {
    void process(ImageBundle bundle);

    void setSurface(Surface surface, int format);

    void setResolution(Size size);

    ListenableFuture<Void> getSurfaceFuture();

    void close();
}
