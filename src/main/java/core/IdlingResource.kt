package core

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the loads in flight, so a test can wait until the app is idle: each load increments it
 * once and decrements it once when its data was consumed.
 */
class IdlingResource {
    private val counter = AtomicInteger(0)

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        counter.decrementAndGet()
    }

    /** Decrements only while a load is counted, so a late second report can't go below idle. */
    fun decrementIfBusy() {
        counter.getAndUpdate { if (it > 0) it - 1 else it }
    }
}
