package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class WrappedDeferrableSurface extends DeferrableSurface {
    private Surface surface;

    @Override
    public final ValueFuture<Surface> provideSurface() {
        return FutureUtils.completed(surface);
    }
}
