package o

import core.PreferencesProvider

/** The app lock's state: it is set once its code is stored (the entry o.LockPreferences writes). */
class LockSettings private constructor() {

    fun isEnabled(): Boolean =
        !PreferencesProvider.getPreferences("appLockPreferences").getString("appLockUserData", "").isNullOrEmpty()

    companion object {
        private val instance = LockSettings()

        @JvmStatic
        fun getInstance(): LockSettings = instance
    }
}
