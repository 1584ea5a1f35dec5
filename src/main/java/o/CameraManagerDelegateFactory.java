/*
 * Builds CameraManagerCompat's delegate, which passes each call to the platform camera manager.
 * Each CameraAccessException becomes a CameraAccessExceptionCompat with the same reason, message
 * and cause. Each availability callback is wrapped once, together with its executor, and the
 * wrapper is kept in a map, so that unregistering finds the wrapper the platform actually holds.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Builds `CameraManagerCompat`'s delegate over the platform's camera manager. */
public final class CameraManagerDelegateFactory {
    private CameraManagerDelegateFactory() {
    }

    /**
     * The handler given here is the one the platform delivers availability events on for every
     * wrapper this delegate registers.
     */
    public static CameraManagerCompat.CameraManagerDelegate create(Context context, Handler compatHandler) {
        return new PlatformDelegate((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), compatHandler);
    }

    private static final class PlatformDelegate implements CameraManagerCompat.CameraManagerDelegate {
        private final CameraManager cameraManager;
        private final Handler handler;
        /**
         * Maps a caller's callback to its one wrapper; the map is shared by register and
         * unregister, so each access is guarded by a lock on the map itself.
         */
        private final Map<CameraManager.AvailabilityCallback, CameraManagerCompat.WrappedAvailabilityCallback> wrapped =
                new HashMap<>();

        PlatformDelegate(CameraManager cameraManager, Handler handler) {
            this.cameraManager = cameraManager;
            this.handler = handler;
        }

        @Override
        public String[] getCameraIdList() throws CameraAccessExceptionCompat {
            try {
                return cameraManager.getCameraIdList();
            } catch (CameraAccessException e) {
                throw new CameraAccessExceptionCompat(e.getReason(), e.getMessage(), e);
            }
        }

        @Override
        public void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback cb) {
            CameraManagerCompat.WrappedAvailabilityCallback callback;
            // Reuses the wrapper of a callback registered before. A second registration therefore
            // keeps the first executor, and only a callback seen for the first time gets a new
            // wrapper.
            synchronized (wrapped) {
                callback = wrapped.get(cb);
                if (callback == null) {
                    callback = new CameraManagerCompat.WrappedAvailabilityCallback(executor, cb);
                    wrapped.put(cb, callback);
                }
            }
            cameraManager.registerAvailabilityCallback(callback, handler);
        }

        @Override
        public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback cb) {
            CameraManagerCompat.WrappedAvailabilityCallback callback;
            synchronized (wrapped) {
                // Removing under the lock means two racing unregister calls get the wrapper only
                // once. A callback that was never registered finds null and nothing is done.
                callback = wrapped.remove(cb);
            }
            if (callback != null) {
                // The wrapper is disabled first, then unregistered from the platform manager, both
                // outside the lock.
                callback.disable();
                cameraManager.unregisterAvailabilityCallback(callback);
            }
        }

        @Override
        public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
            try {
                return cameraManager.getCameraCharacteristics(cameraId);
            } catch (CameraAccessException e) {
                throw new CameraAccessExceptionCompat(e.getReason(), e.getMessage(), e);
            }
        }

        @Override
        public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback callback)
                throws CameraAccessExceptionCompat {
            // This openCamera overload, which takes an executor, exists on the platform from API
            // level 28.
            try {
                cameraManager.openCamera(cameraId, executor, callback);
            } catch (CameraAccessException e) {
                throw new CameraAccessExceptionCompat(e.getReason(), e.getMessage(), e);
            }
        }
    }
}
