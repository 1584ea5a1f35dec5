/*
 * Shares window layout updates among many callbacks per activity. Each activity gets one
 * ActivityLayoutListener registered with the window extension component, which turns each
 * WindowLayoutInfo into a snapshot and passes it to every callback of that activity. Two maps,
 * kept in step under one lock, link activities to their listeners and callbacks back to their
 * activity, so removing a callback finds its listener. A callback added after a layout arrived
 * gets the cached snapshot at once. When an activity's last callback is removed, its listener is
 * unregistered.
 */
package o

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

class WindowLayoutTracker(
            private val component: WindowLayoutComponent
) : WindowLayoutBackend {

    /**
     * Guards both maps, so addListener and removeListener see them change together.
     */
    private val lock = ReentrantLock()
    private val activityListeners:
            LinkedHashMap<Activity, ActivityLayoutListener> = LinkedHashMap()
    /**
     * Reverse lookup that lets removeListener work from the callback alone.
     */
    private val callbackActivities:
            LinkedHashMap<Consumer2<WindowLayoutSnapshot>, Activity> = LinkedHashMap()

    override fun addListener(
            activity: Activity,
            executor: Executor,
            callback: Consumer2<WindowLayoutSnapshot>
    ) {
        lock.withLock {
            val activityListener = activityListeners[activity]
            if (activityListener != null) {
                // The activity is already registered, so the callback gets the cached snapshot and
                // no new extension listener is added.
                activityListener.addCallback(callback)
                callbackActivities[callback] = activity
            } else {
                // First callback for this activity: register one listener with the extension
                val newActivityLayoutListener = ActivityLayoutListener(activity)
                activityListeners[activity] = newActivityLayoutListener
                callbackActivities[callback] = activity
                newActivityLayoutListener.addCallback(callback)
                component.addWindowLayoutInfoListener(
                                activity,
                                newActivityLayoutListener)
            }
        }
    }

    override fun removeListener(callback: Consumer2<WindowLayoutSnapshot>) {
        lock.withLock {
            // Removing a callback that was never added, or was already removed, is a no-op.
            val activity = callbackActivities[callback] ?: return
            val activityListener = activityListeners[activity] ?: return
            // Takes the listener's own lock, since accept may be going through the callback set on
            // another thread.
            activityListener.lock.withLock {
                activityListener.callbacks.remove(callback)
            }
            callbackActivities.remove(callback)
            // After the last callback of an activity is removed, the activity and its extension
            // registration are both dropped, so a later add starts fresh.
            if (activityListener.callbacks.isEmpty()) {
                activityListeners.remove(activity)
                component.removeWindowLayoutInfoListener(activityListener)
            }
        }
    }

    private class ActivityLayoutListener(
                private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {
        /**
         * Stays null until the first layout arrives, so early callbacks get nothing until then.
         */
        private var snapshot: WindowLayoutSnapshot? = null
        val lock = ReentrantLock()
        /**
         * A set, so adding the same callback twice keeps one entry, though the callback gets the
         * cached snapshot again.
         */
        val callbacks = LinkedHashSet<Consumer2<WindowLayoutSnapshot>>()

        // Keeps the latest layout and forwards it to every registered callback
        override fun accept(value: WindowLayoutInfo) {
            lock.withLock {
                // The snapshot is rebuilt from each incoming layout and replaces the cached one
                // before callbacks run.
                snapshot = LayoutSnapshotFactory.create(
                                activity,
                                value
                )
                for (callback in callbacks) {
                    callback.accept(snapshot!!)
                }
            }
        }

        // A new callback immediately receives the last known layout, if any
        fun addCallback(callback: Consumer2<WindowLayoutSnapshot>) {
            lock.withLock {
                if (snapshot != null) {
                    callback.accept(snapshot!!)
                }
                callbacks.add(callback)
            }
        }
    }
}
