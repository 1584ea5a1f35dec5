package common

import android.view.View

/**
 * Camera surface helper of the scanner pages. The camera is a device this build has none of
 * (CameraX is not served; androidx.camera.view.PreviewView is an empty stand-in), so there is no
 * camera surface: resetting one only asks the frame that would hold it to be drawn again.
 */
object CameraHelper {
    fun resetSurface(surfaceFrame: View) {
        surfaceFrame.invalidate()
    }
}
