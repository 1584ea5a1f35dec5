package o

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Declared nowhere in the first commit: the in-app dialogs shown now (AppComponents.inAppDialogs()),
 * which a push that removes the active event dismisses (EventRemovalNotifier.clearInAppDialog).
 */
class InAppDialogs {
    private val shown = CopyOnWriteArrayList<DialogFragment>()

    fun add(dialog: DialogFragment) {
        shown += dialog
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                shown -= dialog
            }
        })
    }

    fun dismissAll() {
        shown.forEach { it.dismissAllowingStateLoss() }
        shown.clear()
    }
}
