/*
 * Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureMetaData (CameraX is not served): the
 * states a capture result reports; only the flash state is named (o/CaptureResultInfo).
 */
package androidx.camera.core.impl;

public final class CameraCaptureMetaData {
    private CameraCaptureMetaData() {
    }

    /** The flash's state during a capture. */
    public enum FlashState {
        UNKNOWN, NONE, READY, FIRED
    }
}
