/*
 * Checks a new event-lock password and its confirmation before storing it. Errors are cleared
 * first, then all three checks run, so one input can show several errors at once. The length limit
 * comes from the current event's lock properties. Only input that passes every check is saved, and
 * only a successful save shows the toast and hides the view.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockFieldType
import core.EventHolder
import internal.TrHelper

class LockPasswordValidator(
    private val view: EventLockContract.View
) : EventLockContract.Presenter {
    private val strings: TrHelper = TrHelper.getInstance()
    private val eventLock: LockStore.Companion = LockStore

    override fun savePassword(password: String, confirmation: String) {
        val event: PrireRoEvent = EventHolder.current().event
        val minLength = event.eventLockProperties.minLength
        // Holds the last error message; once any check fails it is no longer empty.
        var error = ""
        view.clearErrors()

        if (password.isEmpty()) {
            error = strings.translate("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, error)
        }

        if (password != confirmation) {
            error = strings.translate("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }

        // With a minimum length of 4, an empty password fails both this check and the empty check,
        // and both errors go to the password field.
        if (password.length < minLength) {
            error = strings.getString("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, error)
        }

        // The code is only stored when every check passed
        if (error.isEmpty() && eventLock.save(LockCode(password))) {
            view.showToastMessage(
                    strings.translate("event_lock.message.code_saved")
            )
            view.hideView()
        }
    }
}
