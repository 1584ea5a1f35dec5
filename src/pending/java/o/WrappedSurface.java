package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * DeferrableSurface around an existing Surface. Its future completes immediately with that
 * surface.
 */
public final class WrappedSurface extends DeferrableSurface {
    private final Surface surface;

    public WrappedSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Size and the int are passed through to DeferrableSurface.
     */
    public WrappedSurface(Surface surface, android.util.Size size, int i) {
        super(size, i);
        this.surface = surface;
    }

    @Override
    public final ResultFuture<Surface> AudioAttributesCompatParcelizer() {
        return FutureUtils.immediate(this.surface);
    }
}
