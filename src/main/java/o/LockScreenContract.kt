/*
 * Declares the lock screen's view, listener and mutation contracts. A companion function reads a
 * saved reset code.
 */
package o

import androidx.compose.foundation.MutatePriority
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import core.PreferencesProvider

interface LockScreenContract {

    interface View {

        fun showError(errorType: LockFieldType, message: String)

        fun clearErrors()

        fun showSubtitleText(text: String)

        fun showTitleText(text: String)

        fun showPasswordHint(hint: String)

        fun showPasswordConfirmHint(hint: String)

        fun showToastMessage(message: String)

        /**
         * The view receives a Hint whose only method is show.
         */
        fun dismiss(action: Hint)

        fun showKeyboard(lockType: LockType)

        interface Hint {
            fun show()
        }

        interface Callback {
            fun onClick()
        }
    }

    suspend fun mutate(priority: MutatePriority, block: suspend MutatorScope.() -> Unit)

    fun setProgress(progress: Float)

    interface Listener {
        fun onDismissed()
        fun onResult(key: String, value: String)
    }
    companion object{
        /**
         * Returns the stored app reset code, or null when none is saved.
         */
        @JvmStatic
        fun resetCode(): Time? {
            // An absent preference falls back to the empty default, so both absent and empty give
            // null. Any other string is wrapped in Time.
            val code = PreferencesProvider
                .getPreferences("appLockPreferences")
                .getString("resetAppCode", "")
            if (!code.isNullOrEmpty()) {
                return Time(code)
            }
            return null
        }
    }
}
