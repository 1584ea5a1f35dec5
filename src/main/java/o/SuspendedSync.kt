package o

/**
 * Refreshes the reactions state once.
 */
internal class SuspendedSync(private val sync: ReactionsSync) {
    suspend fun run() {
        // One immediate refresh, with no delay and no change notification.
        sync.refresh()
    }
}
