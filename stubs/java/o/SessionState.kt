package o

import androidx.camera.camera2.internal.CaptureSession

/*
 * CameraX's capture session state (CameraX is not served; a device: no session opens here), under the name
 * o/CameraSessionController gives it.
 */
typealias SessionState = CaptureSession.State
