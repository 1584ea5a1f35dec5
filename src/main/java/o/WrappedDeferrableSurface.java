/*
 * Adapts an existing Surface to CameraX's DeferrableSurface. provideSurface hands it back in an
 * already completed future, so nothing is deferred.
 */
package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class WrappedDeferrableSurface extends DeferrableSurface {
    private Surface surface;

    public WrappedDeferrableSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(surface);
    }
}
