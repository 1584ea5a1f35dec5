/*
 * Forwards memory-trim levels to the caches and pool of a weakly held CacheOwner and mirrors
 * NetworkMonitor connectivity into enabled. Each callback checks the weak reference first; once
 * the owner is gone, the instance unregisters from the context and shuts the monitor down.
 */
package o

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.HapticFeedbackConstants
import android.view.View
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class SystemEventCallbacks constructor(
    callback: CacheOwner,
    private val context: Context,
    isDebugEnvironment: Boolean
) : ComponentCallbacks2,
    NetworkMonitor.Listener {

    private val callbackRef = WeakReference(callback)

    private val monitor: NetworkMonitor = NetworkMonitor.Factory
        .create(
            context,
            isDebugEnvironment,
            this,
            callback.logger
        )

    /**
     * Starts from the monitor's current state and is then written by onConnectivityChange;
     * volatile so other threads see each update.
     */
    @Volatile
    @JvmField
    var enabled = monitor.isConnected()

    override fun onConnectivityChange(enabled: Boolean) {
        if (callbackRef.get() == null) {
            unregister()
            return
        }
        this.enabled = enabled
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (callbackRef.get() == null) {
            unregister()
            return
        }
    }

    /**
     * Low memory is handled as the most severe trim level.
     */
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val callback = callbackRef.get()
        if (callback == null) {
            unregister()
            return
        }
        callback.memoryCache.primaryCache.trimMemory(level)
        callback.memoryCache.secondaryCache.trimMemory(level)
        callback.pool.trimMemory(level)
    }

    /**
     * Initialized before the init block registers with the context, so callbacks reaching
     * unregister find it set.
     */
    private val unregistered = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(this)
    }

    private fun unregister() {
        // getAndSet lets only the first caller through, so repeated or concurrent callbacks
        // unregister once.
        if (unregistered.getAndSet(true)) {
            return
        }
        context.unregisterComponentCallbacks(this)
        monitor.shutdown()
    }

    /**
     * Performs haptic feedback on the given view.
     */
    class HapticFeedbackHandler(private val view: View) : HapticFeedbackPerformer {
        override fun performHapticFeedback(level: Int) {
            when {
                // Levels matching neither type produce no feedback.
                FeedbackType.isSame(level, FeedbackTypes.longPress()) ->
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                FeedbackType.isSame(level, FeedbackTypes.textHandleMove()) ->
                    view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }

        }
    }
}
