/*
 * Builds a DefaultWindowTracker from the shared default calculator and a context-specific backend.
 * The tracker is passed through the companion decorator before it is returned.
 */
package o

import android.content.Context

object WindowTrackerFactory {

    @JvmStatic
    fun forContext(context: Context): WindowTracker {
        val calculator = DefaultWindowCalculator.INSTANCE as WindowCalculator
        // The backend depends on the given context; the calculator is one shared instance.
        val backend: WindowLayoutBackend = WindowTracker.Companion.backendFor(context)
        val tracker = DefaultWindowTracker(calculator, backend)
        return WindowTracker.Companion.decorator.decorate(tracker as WindowTracker)
    }
}
