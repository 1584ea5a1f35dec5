/*
 * Runs one scheduled camera reopen. A cancelled reopen does nothing, and a camera outside
 * REOPENING fails with IllegalStateException. Otherwise shouldActiveResume picks between a forced
 * open and a normal open.
 */
package app

import androidx.camera.camera2.internal.Camera2CameraImpl
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

/**
 * Reopens the camera unless [reopen] has been flagged. The camera has to be in the REOPENING state.
 */
class ReopenTask : Runnable, zzef {

    lateinit var reopen: Camera2CameraImpl.StateCallback.ScheduledReopen

    constructor(reopen: Camera2CameraImpl.StateCallback.ScheduledReopen) {
        this.reopen = reopen
    }

    /**
     * Leaves reopen unset; calling run() before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal constructor()

    override fun run() {
        val reopen = this.reopen
        if (reopen.cancelled) {
            return
        }

        if (reopen.`this$1`.`this$0`.state !== Camera2CameraImpl.InternalState.REOPENING) {
            throw IllegalStateException()
        }

        if (reopen.`this$1`.shouldActiveResume()) {
            reopen.`this$1`.`this$0`.tryForceOpenCameraDevice(true)
        } else {
            reopen.`this$1`.`this$0`.tryOpenCameraDevice(true)
        }
    }
}
