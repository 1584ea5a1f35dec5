/*
 * Declares camcorder profile lookup by quality and camera id, plus nested contracts for an
 * activation view and a presenter that can retry.
 */
package o

import android.media.CamcorderProfile
import android.os.Bundle

interface NoOpAppVersionProvider {
    fun hasCamcorderProfile(quality: Int, cameraId: Int): Boolean
    fun getCamcorderProfile(quality: Int, cameraId: Int): CamcorderProfile

    interface ActivationListener : ScreenContract.View {
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
        fun displayLoginManuallyText(string: String)
    }

    interface DialogListener : ScreenContract.Presenter {
        fun onRetry()
    }
}
