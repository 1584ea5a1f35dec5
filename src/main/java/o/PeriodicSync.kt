package o

import kotlinx.coroutines.delay

/**
 * Waits ten seconds, refreshes the reactions state and then notifies the sync.
 */
internal class PeriodicSync(private val sync: ReactionsSync) {
    suspend fun run() {
        delay(10_000L)
        sync.refresh()
        // Notify only after refresh completes, so listeners observe the refreshed state.
        sync.notifyChanged()
    }
}
