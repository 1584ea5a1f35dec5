package o;

import android.hardware.camera2.CameraManager;

/** Hands camera availability events on to a callback (`CameraManagerCompat.WrappedAvailabilityCallback`). */
public final class CameraCallbackCompat {
    public static final CameraCallbackCompat impl = new CameraCallbackCompat();

    private CameraCallbackCompat() {
    }

    public void notifyAccessPrioritiesChanged(CameraManager.AvailabilityCallback callback) {
        callback.onCameraAccessPrioritiesChanged();
    }
}
