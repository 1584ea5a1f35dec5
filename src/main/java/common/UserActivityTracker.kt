package common

import android.os.SystemClock

/** When the user was last active in the app: refreshed as the app resumes and pauses. */
class UserActivityTracker private constructor() {
    /** The device's uptime (ms) at the last refresh; 0 before the first. */
    @Volatile
    var lastActivity = 0L
        private set

    fun refresh() {
        lastActivity = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmStatic
        val instance = UserActivityTracker()
    }
}
