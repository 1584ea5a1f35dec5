package o

/**
 * The constructor is private, so the one instance is the one Holder creates, reached through
 * Holder.instance().
 */
class EventLockSession private constructor()
{

    object Holder {
        private val sharedInstance = EventLockSession()

        @JvmStatic
        fun instance(): EventLockSession = sharedInstance
    }
}
