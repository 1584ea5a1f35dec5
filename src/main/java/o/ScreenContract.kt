/*
 * Nests the presenter and view contracts for an email-input screen, and the outer interface
 * separately declares image metadata accessors.
 */
package o

import android.graphics.Matrix
import android.os.Bundle
import androidx.camera.core.impl.utils.ExifData

interface ScreenContract {
    interface Presenter : BaseContract.Presenter {
        fun onEmailInput(email: String)
    }

    interface View : BaseContract.View {
        var emailInputValue: String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showRecoverSuccess(bundle: Bundle?)
        fun displayEmailInputHint(emailInputHint: String)
    }

    /**
     * These outer members are not inherited by Presenter or View, so implementing either one does
     * not require them.
     */
    fun matrix(): Matrix
    fun setExif(exif: ExifData.Builder)
    fun orientation(): Int
    fun timestamp(): Long
    fun layout(): ImageClock
}
