package common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Leaves the event lock: the lock sheet shown over a screen is a dialog of that screen's fragment manager. */
object EventLockNavigation {
    @JvmStatic
    fun close(manager: FragmentManager) {
        manager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}
