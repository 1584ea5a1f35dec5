/*
 * DeferrableSurface backed by a Surface that already exists, handing it out at once instead of
 * producing one later.
 */
package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class WrappedSurface extends DeferrableSurface {
    private final Surface surface;

    public WrappedSurface(Surface surface) {
        this.surface = surface;
    }

    public WrappedSurface(Surface surface, android.util.Size size, int i) {
        super(size, i);
        this.surface = surface;
    }

    /**
     * Returns an already completed future, so callers never wait.
     */
    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(this.surface);
    }
}
