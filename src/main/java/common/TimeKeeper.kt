package common

import android.content.Context
import shared.AppContext

/** Moments the app marks by name (the app lock's "appLockTime"), kept in preferences across runs. */
object TimeKeeper {
    private fun preferences() = AppContext.get().getSharedPreferences("time_keeper", Context.MODE_PRIVATE)

    /** Stores the current time (ms since the epoch) under [key]. */
    @JvmStatic
    fun markTime(key: String) {
        preferences().edit().putLong(key, System.currentTimeMillis()).apply()
    }

    /** The time last marked under [key], or 0 when none was. */
    @JvmStatic
    fun timeOf(key: String): Long = preferences().getLong(key, 0L)
}
