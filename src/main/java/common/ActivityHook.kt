package common

import android.app.Activity

/** Interface for hooking into activity events. */
interface ActivityHook {
    fun setListener(listener: Listener)
    fun onAttach(activity: Activity)
    fun onDetach(activity: Activity)

    /**
     * Receives an activity's layout features whenever they change.
     */
    interface Listener {
        fun onChanged(activity: Activity, info: LayoutFeatures)
    }
}
