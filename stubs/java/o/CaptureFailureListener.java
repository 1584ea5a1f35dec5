/*
 * Stand-in: CameraX's capture callback (CameraX is not served) under the name o/FailureNotifier
 * calls: it is told of a failed capture.
 */
package o;

import androidx.camera.core.impl.CameraCaptureFailure;

public interface CaptureFailureListener {
    void read(CameraCaptureFailure failure);
}
