/*
 * Puts a CameraManagerDelegate chosen by CameraManagerDelegateFactory behind one API, forwarding
 * most calls unchanged while caching camera characteristics per camera id. from uses the shared
 * compat handler, while create lets callers pass their own handler to the factory. The nested
 * callback wrapper relays availability events onto a caller-supplied executor and can be switched
 * off.
 */
package o;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CameraManagerCompat {
    /**
     * Maps camera ids to wrapped characteristics; entries are added on first lookup and never
     * removed in this class, and every access happens inside a synchronized block on this map
     * because ArrayMap is not thread-safe.
     */
    private final Map<String, CameraCharacteristicsWrapper> characteristicsCache = new ArrayMap<>(4);
    private final CameraManagerDelegate delegate;

    private CameraManagerCompat(final CameraManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public static CameraManagerCompat from(Context context) {
        return create(context, CompatHandler.get());
    }

    public static CameraManagerCompat create(Context context, Handler compatHandler) {
        return new CameraManagerCompat(CameraManagerDelegateFactory.create(context, compatHandler));
    }

    public final String[] getCameraIdList() throws CameraAccessExceptionCompat {
        return this.delegate.getCameraIdList();
    }

    public final void registerAvailabilityCallback(final Executor executor, final CameraManager.AvailabilityCallback cb) {
        this.delegate.registerAvailabilityCallback(executor, cb);
    }

    public final void unregisterAvailabilityCallback(final CameraManager.AvailabilityCallback cb) {
        this.delegate.unregisterAvailabilityCallback(cb);
    }

    /**
     * Fills the cache on a miss while holding the map lock, so concurrent first lookups of one id
     * reach the delegate only once and later calls return the same wrapper. An AssertionError from
     * the delegate is rethrown as CameraAccessExceptionCompat with code 10002 and the same
     * message, and a failed lookup caches nothing.
     */
    public final CameraCharacteristicsWrapper getCharacteristics(final String cameraId) throws CameraAccessExceptionCompat {
        synchronized (this.characteristicsCache) {
            CameraCharacteristicsWrapper characteristics = this.characteristicsCache.get(cameraId);
            if (characteristics == null) {
                try {
                    characteristics = CameraCharacteristicsWrapper.wrap(this.delegate.getCameraCharacteristics(cameraId));
                    this.characteristicsCache.put(cameraId, characteristics);
                } catch (AssertionError e) {
                    throw new CameraAccessExceptionCompat(10002, e.getMessage(), e);
                }
            }
            return characteristics;
        }
    }

    public final void openCamera(final String cameraId, final Executor executor, final CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        this.delegate.openCamera(cameraId, executor, callback);
    }

    public interface CameraManagerDelegate {
        String[] getCameraIdList() throws CameraAccessExceptionCompat;

        void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback cb);

        void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback cb);

        CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat;

        void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat;
    }

    // Forwards availability events to the wrapped callback on the executor until disabled.
    static final class WrappedAvailabilityCallback extends CameraManager.AvailabilityCallback {
        final CameraManager.AvailabilityCallback callback;
        /**
         * Guards disabled so that the flag check and the executor submission in each callback
         * happen as one step.
         */
        private final Object lock = new Object();
        private final Executor executor;
        private boolean disabled = false;

        WrappedAvailabilityCallback(final Executor executor, final CameraManager.AvailabilityCallback cb) {
            this.executor = executor;
            this.callback = cb;
        }

        /**
         * Once this returns, no further events are submitted to the executor, but tasks already
         * queued may still reach the wrapped callback.
         */
        final void disable() {
            synchronized (this.lock) {
                this.disabled = true;
            }
        }

        /**
         * Hands the notification to CameraCallbackCompat.impl instead of calling the wrapped
         * callback directly, still on the executor and only while enabled.
         */
        @Override
        public final void onCameraAccessPrioritiesChanged() {
            synchronized (this.lock) {
                if (!this.disabled) {
                    this.executor.execute(() -> CameraCallbackCompat.impl.notifyAccessPrioritiesChanged(this.callback));
                }
            }
        }

        @Override
        public final void onCameraAvailable(final String cameraId) {
            synchronized (this.lock) {
                if (!this.disabled) {
                    this.executor.execute(() -> this.callback.onCameraAvailable(cameraId));
                }
            }
        }

        @Override
        public final void onCameraUnavailable(final String cameraId) {
            synchronized (this.lock) {
                if (!this.disabled) {
                    this.executor.execute(() -> this.callback.onCameraUnavailable(cameraId));
                }
            }
        }
    }
}
