package o

/**
 * The constructor is private, so the one instance is the one Holder creates, reached through
 * Holder.instance().
 */
class EventLockSession private constructor()
{
    /** True once the event's lock was opened in this run: the lock is not shown again until then. */
    @Volatile
    private var active = false

    fun isSessionActive(): Boolean = active

    fun onUnlocked() {
        active = true
    }

    object Holder {
        private val sharedInstance = EventLockSession()

        @JvmStatic
        fun instance(): EventLockSession = sharedInstance
    }
}
