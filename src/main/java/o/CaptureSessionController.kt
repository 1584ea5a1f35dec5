/*
 * Declares the contract for controlling camera capture sessions: it exposes a SessionConfig and a
 * mutable list of CaptureRequestSpec, opens a session on a CameraDevice through a SessionOpener,
 * and can switch it active, clear it or release it, with the asynchronous steps returning a
 * ListenableFuture imported under the alias PendingResult. It also nests an email-entry view
 * contract and a listener contract.
 */
package o

import android.hardware.camera2.CameraDevice
import androidx.camera.core.impl.SessionConfig
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import com.prirero.android.legalrequirements.data.LegalRequirement

interface CaptureSessionController {
    val sessionConfig: SessionConfig

    val sessions: MutableList<CaptureRequestSpec>

    fun clear()

    /**
     * Completion is reported only through the returned future, whose Void type carries no result
     * value.
     */
    fun getOpenSession(sessionConfig : SessionConfig,
                       cameraDevice2 : CameraDevice,
                       opener: SessionOpener) : PendingResult<Void>

    fun updateSessions(sessions: MutableList<CaptureRequestSpec>)

    fun setSessionConfig(sessionConfig: SessionConfig)

    fun setActive(active : Boolean) : PendingResult<Void>

    fun release() : Unit
    interface EmailEntryView : BaseContract.Presenter{
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun displayEmailInputHint(emailInputHint: String)

        fun showNoticesHtml(html: String)

        fun showExistingAccount(email: String)

        fun showNewAccount(email: String)

        fun showErrorOnEmailInputField(errorMessage: String?)

        fun getEmailInputValue(): String
    }

    interface Listener : BaseContract.Listener{
        fun showMessage(string: String)

        fun onDone() : Unit

        fun release() : Unit
    }
}
