/*
 * Drives the lock-code setup screen. On creation it tells the view whether to show the lock screen
 * and whether the event uses a PIN lock. validatePasswords checks the entered passwords, shows
 * each failed rule on its field, and stores the new code only if none failed. Lock rules come from
 * EventHolder.current() and the stored code from LockStore.load().
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import core.EventHolder
import internal.TrHelper

class LockSetupPresenter(private val lockStore: LockStore, private val view: LockSetupContract.View) : LockSetupContract.Presenter {

    private val lockSettings = LockSettings.getInstance()
    private val strings = TrHelper.getInstance()


    init {
        if (lockSettings.isEnabled()) {
            view.showLockScreen()
        }

        val eventLock = EventHolder.current().event.eventLockProperties
        if (eventLock != null) {
            if (LockType.fromValue(eventLock.lockType) == LockType.PIN) {
                view.onPinLock()
            }
        }
    }

    override fun validatePasswords(oldPassword: String, newPassword: String, confirmPassword: String) {
        var error = ""

        // eventLock is dereferenced with !! just below, so calling this when the current event has
        // no lock properties throws a NullPointerException.
        val eventLock = EventHolder.current().event.eventLockProperties
        val oldPasswordStored = LockStore.load().lockPassword
        val minPasswordLength = eventLock!!.minLength

        // Errors are cleared first and every check then runs without returning early, so one call
        // can flag several fields at once, and the PASSWORD field can receive up to three
        // messages.
        view.clearErrors()

        if (oldPasswordStored != oldPassword) {
            error = strings.getString("event_lock.error.old_password_wrong")
            view.showFieldError(LockFieldType.OLD_PASSWORD, error)
        }

        if (newPassword.isEmpty()) {
            error = strings.getString("event_lock.error.password_empty")
            view.showFieldError(LockFieldType.PASSWORD, error)
        }

        if (newPassword != confirmPassword) {
            error = strings.getString("event_lock.error.password_different")
            view.showFieldError(LockFieldType.CONFIRM_PASSWORD, error)
        }

        // For example, with minLength 6, a five-character new password shows the length message on
        // the PASSWORD field.
        if (newPassword.length < minPasswordLength) {
            error = strings.getString("event_lock.error.password_length", minPasswordLength)
            view.showFieldError(LockFieldType.PASSWORD, error)
        }

        if (newPassword == oldPassword) {
            error = strings.getString("event_lock.error.same_old_password")
            view.showFieldError(LockFieldType.PASSWORD, error)
        }

        // The new code is only stored when none of the checks above failed
        if (error.isEmpty()) {
            val saved = LockStore.save(LockCode(newPassword))
            if (saved) {
                view.onCodeSaved()
                view.showMessage(strings.getString("event_lock.message.code_saved"))
            } else {
                view.showMessage("ERROR!")
            }
        }
    }
}
