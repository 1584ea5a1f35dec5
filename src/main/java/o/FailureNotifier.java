/*
 * Delivers a stored camera capture failure to a listener when run, so the call can be posted to an
 * executor. Its feature lookup answers are fixed: no state and no flag.
 */
package o;

import androidx.camera.core.impl.CameraCaptureFailure;

public final class FailureNotifier implements FeatureLookup, Runnable {
    public final CaptureFailureListener val$listener;
    public final CameraCaptureFailure val$failure;

    FailureNotifier() {
        this(null, null);
    }

    public FailureNotifier(CaptureFailureListener listener, CameraCaptureFailure failure) {
        this.val$listener = listener;
        this.val$failure = failure;
    }

    @Override
    public void run() {
        // Both fields are final and set once at construction, so every run repeats the same
        // delivery.
        val$listener.read(val$failure);
    }

    @Override
    public final StatusCodes getState(int featureId) {
        return null;
    }

    @Override
    public final boolean hasFlag(int featureId) {
        return false;
    }
}
