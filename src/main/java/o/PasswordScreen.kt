/*
 * Contracts for a password screen: a scroll hook, the UI operations a presenter drives, and the
 * outcome callbacks it reports through. The UI methods take nullable strings, and disable or hide
 * calls switch off single features. DismissAction receives the activity when the screen closes.
 */
package o

import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.PrireRoActivity

interface PasswordScreen {

    suspend fun scrollBy(scope: ScrollScope, dp: Float): Float

    interface Ui {

        fun showFingerprintText(text: String?)

        fun showEditCodeText(text: String?)

        fun showForgotPasswordText(text: String?)

        fun showAlertText(text: String?)

        fun showToastMessage(text: String?)

        fun showError(error: String?)

        fun clearError()

        fun showPasswordHint(hint: String?)

        fun disableTouchListener()

        fun disableFingerprintAuth()

        fun disableRecoverPassword()

        fun hidePasswordField()

        fun setToolbarMenuResetMode()

        fun showFingerprintDialogOnResume(show: Boolean)

        fun dismiss(dismissAction: DismissAction)

        /**
         * A fun interface, so callers can pass a lambda.
         */
        fun interface Ready {
            fun onReady()
        }

        fun interface DismissAction {
            fun run(prireRoActivity: PrireRoActivity)
        }
    }

    interface Callbacks {

        fun onCancel()

        fun onSuccess()

        fun onComplete()

        fun onError(error: String)

        fun onClosed()

        /**
         * The argument tells the listener whether to show the login.
         */
        fun onResult(showLogin: Boolean)
    }
}
