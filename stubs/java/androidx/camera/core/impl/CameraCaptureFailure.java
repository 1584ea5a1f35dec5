/*
 * Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureFailure (CameraX is not served):
 * a failed capture and its reason. No camera runs here, so none is ever made by CameraX.
 */
package androidx.camera.core.impl;

public class CameraCaptureFailure {
    public enum Reason {
        ERROR
    }

    private final Reason reason;

    public CameraCaptureFailure(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
