/*
 * Stand-in for CameraX's androidx.camera.core.impl.DeferrableSurface (CameraX is not served): a
 * surface that a subclass hands out later, as a future; optionally with its size and format.
 * Only the members the project's subclasses (o.WrappedSurface, o.WrappedDeferrableSurface) use.
 */
package androidx.camera.core.impl;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class DeferrableSurface {
    private final Size size;
    private final int format;

    public DeferrableSurface() {
        this(null, 0);
    }

    public DeferrableSurface(Size size, int format) {
        this.size = size;
        this.format = format;
    }

    /** The surface, once the subclass has it. */
    protected abstract ListenableFuture<Surface> provideSurface();
}
