package core

import java.util.concurrent.atomic.AtomicInteger

/**
 * Whether the user is in the app: a session is active while the launcher activity is started (it
 * reports its start and stop here).
 */
object SessionTracker {
    private val startedActivities = AtomicInteger()

    @JvmStatic
    fun onActivityStarted() {
        startedActivities.incrementAndGet()
    }

    @JvmStatic
    fun onActivityStopped() {
        startedActivities.decrementAndGet()
    }

    @JvmStatic
    fun isSessionActive(): Boolean = startedActivities.get() > 0
}
