package o

import com.prirero.android.PrireRoActivity

/** A lock screen that is closed once the lock is opened. */
interface LockScreen {

    interface DismissibleParent {
        /** Closes the lock screen, then tells the listener, with the activity it closed in. */
        fun dismiss(listener: DismissListener)

        fun interface DismissListener {
            fun onDismissed(activity: PrireRoActivity)
        }
    }
}
