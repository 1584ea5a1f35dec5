/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat (CameraX is
 * not served): a camera access failure with its reason code, as o/CameraManagerCompat throws it.
 */
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {
    private final int reason;

    public CameraAccessExceptionCompat(int reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public final int getReason() {
        return reason;
    }
}
