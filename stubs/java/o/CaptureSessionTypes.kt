package o

import androidx.camera.camera2.internal.CaptureSession

/*
 * Stand-ins for CameraX's capture config, its capture session opener and the session's state (CameraX is not
 * served; a device: no session opens here), under the names o/CaptureSessionController and
 * o/CameraSessionController give them. They call no member of them.
 */
class CaptureRequestSpec

class SessionOpener

typealias SessionState = CaptureSession.State
