package common

import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.Collections

/**
 * Holds a [CaptureSession] together with the items that go with it.
 */
class CaptureSessionRequestProcessor : CaptureRequestTarget {
    private var captureSession: CaptureSession? = null
    private var captureConfigs: List<CaptureItem>? = null

    @Volatile
    var sessionConfig: SessionConfig? = null

    @Volatile
    var released: Boolean = false

    /**
     * @param captureSession          The [CaptureSession]; it must be in the OPENED state.
     * @param captureConfigs          The items kept as an unmodifiable copy.
     */
    constructor(captureSession: CaptureSession, captureConfigs: List<CaptureItem>) {
        released = false

        // Construction fails with IllegalArgumentException unless the session is OPENED, so an
        // instance built this way always starts with an opened session.
        if (captureSession.mState != CaptureSession.State.OPENED) {
            throw IllegalArgumentException(
                "CaptureSession state must be OPENED. Current state:" + captureSession.mState)
        }
        this.captureSession = captureSession
        // Copying before wrapping means later changes to the caller's list never show up here.
        this.captureConfigs = Collections.unmodifiableList(ArrayList(captureConfigs))
    }

    /**
     * Leaves the session and configs null.
     */
    constructor()
}
