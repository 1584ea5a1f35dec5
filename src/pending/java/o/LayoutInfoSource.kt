package o

import android.app.Activity
import java.util.concurrent.Executor

/**
 * Defines an interface that can be used to observe layout info updates.
 */
interface LayoutInfoSource {
    /**
     * Adds a listener for [LayoutInfo] updates of the given [Activity]. The [Executor] is used
     * to deliver the updates to the listener.
     */
    fun addListener(activity: Activity, executor: Executor, listener: Consumer<LayoutInfo>)

    /**
     * Removes a listener that was added with [addListener].
     */
    fun removeListener(listener: Consumer<LayoutInfo>)
}
