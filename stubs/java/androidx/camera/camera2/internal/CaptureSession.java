/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.CaptureSession (CameraX is not served; a device: no
 * capture session opens here). Only its state, under the field name common/CaptureSessionRequestProcessor reads
 * (`mState`): a session here never leaves UNINITIALIZED, so a request processor refuses it.
 */
package androidx.camera.camera2.internal;

public final class CaptureSession {
    public enum State {
        UNINITIALIZED, OPENED
    }

    public volatile State mState = State.UNINITIALIZED;
}
