package o

/** The app lock's state: it is set once its code is stored (in o.LockPreferences). */
class LockSettings private constructor() {

    fun isEnabled(): Boolean = LockPreferences().userData != null

    companion object {
        private val instance = LockSettings()

        @JvmStatic
        fun getInstance(): LockSettings = instance
    }
}
