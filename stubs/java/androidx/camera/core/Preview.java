/*
 * Stand-in for CameraX's androidx.camera.core.Preview (CameraX is not served): the use case that
 * shows the camera's picture in a PreviewView. The camera is a device this build has none of, so
 * no picture ever reaches the surface provider.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
