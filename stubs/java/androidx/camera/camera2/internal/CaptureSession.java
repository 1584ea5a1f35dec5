/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.CaptureSession (CameraX is not served; a device: no
 * camera opens here, so no session ever opens). It keeps the session's state under the name
 * common/CaptureSessionRequestProcessor reads; a session made here stays INITIALIZED.
 */
package androidx.camera.camera2.internal;

public final class CaptureSession {
    public enum State {
        INITIALIZED, OPENED
    }

    /** The session's state. */
    public volatile State mState = State.INITIALIZED;
}
