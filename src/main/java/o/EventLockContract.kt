package o

import com.prirero.android.lock.data.LockFieldType

/** The event lock's screens: the set-lock screen and its presenter; the lock screen's presenter (its view is ScrollController.FingerprintView). */
interface EventLockContract {

    /** The set-lock screen. */
    interface View {
        fun clearErrors()

        fun showError(field: LockFieldType, message: String)

        fun showToastMessage(message: String)

        fun hideView()
    }

    interface Presenter {
        fun savePassword(password: String, confirmation: String)
    }

    interface EventLockListener {
        fun onCreate()

        fun onResume()

        fun onPasswordEntered(input: String)
    }
}
