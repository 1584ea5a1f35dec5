package o

import com.prirero.android.lock.data.LockFieldType

/** The change-code form of the event lock: the presenter checks the codes, the view shows the outcome. */
interface LockSetupContract {

    interface View {
        /** The app lock is set, so the event lock is not edited here. */
        fun showLockScreen()

        /** The event's lock takes digits only. */
        fun onPinLock()

        fun clearErrors()

        fun showFieldError(fieldType: LockFieldType, error: String)

        fun onCodeSaved()

        fun showMessage(message: String)
    }

    interface Presenter {
        fun validatePasswords(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
