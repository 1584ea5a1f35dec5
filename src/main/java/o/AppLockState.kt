package o

/** Whether the app lock is open in this run: locked until a lock screen is dismissed by its code or fingerprint. */
object AppLockState {
    @JvmStatic
    @Volatile
    var isUnlocked: Boolean = false

    @JvmStatic
    fun onUnlocked() {
        isUnlocked = true
    }
}
