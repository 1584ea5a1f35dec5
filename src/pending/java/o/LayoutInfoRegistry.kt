/*
 * Fans window layout updates from one optional sidecar extension out to listeners registered per
 * activity, each delivered on its own executor. One shared companion lock guards singleton
 * creation, registration and removal, while the sidecar callback reads the list without it. The
 * sidecar hears onListenerAdded only for an activity's first listener and onListenerRemoved once
 * none remain for it. Each record caches the last state it received, so a later listener for the
 * same activity gets that state at once.
 */
package o

import android.app.Activity
import android.content.Context

import androidx.window.layout.SidecarCompat

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

class LayoutInfoRegistry(
    private var sidecar: LayoutExtensionInterface?
) : LayoutInfoProvider {
    /**
     * Copy-on-write lets the callback iterate a snapshot while registration adds or removes
     * records under the lock.
     */
    internal val listeners = CopyOnWriteArrayList<ListenerRecord>()

    init {
        sidecar?.setCallback(SidecarCallback())
    }

    override fun setUpdateFrequency(
        activity: Activity,
        executor: Executor,
        consumer: Consumer2<WindowLayoutState>
    ) {
        instanceLock.withLock {
            // Without a sidecar, the consumer gets one empty state synchronously on the caller's
            // thread and is never recorded.
            val sidecar = sidecar ?: run {
                consumer.accept(
                    WindowLayoutState(
                        emptyList()
                    )
                )
                return
            }

            // Checked before the add so the new record does not count itself.
            val activityIsRegistered = listeners.any { it.activity == activity }
            val listenerRecord = ListenerRecord(
                activity = activity,
                executor = executor,
                consumer = consumer
            )
            listeners.add(listenerRecord)

            if (activityIsRegistered) {
                // Hand the newly added listener the last known info for this activity.
                val currentInfo = listeners.firstOrNull { activity == it.activity }?.info
                if (currentInfo != null) {
                    listenerRecord.info = currentInfo
                    listenerRecord.executor.execute {
                        listenerRecord.consumer.accept(currentInfo)
                    }
                }
            } else {
                sidecar.onListenerAdded(activity)
            }
        }
    }

    override fun removeListener(
        consumer: Consumer2<WindowLayoutState>
    ) {
        instanceLock.withLock {
            if (sidecar == null) return
            // Matched by identity, so a consumer registered for several activities is removed from
            // all of them.
            val listenersToRemove = listeners.filter { it.consumer === consumer }
            listeners.removeAll(listenersToRemove)
            // Runs after removeAll so maybeStopSidecar sees only the remaining records.
            listenersToRemove.forEach { listenerRecord ->
                maybeStopSidecar(listenerRecord.activity)
            }
        }
    }

    private fun maybeStopSidecar(activity: Activity) {
        val activityIsRegistered = listeners.any { it.activity == activity }
        if (activityIsRegistered) return

        sidecar?.onListenerRemoved(activity)
    }

    class ListenerRecord(
        internal val activity: Activity,
        internal val executor: Executor,
        val consumer: Consumer2<WindowLayoutState>
    ) {
        internal var info: WindowLayoutState? = null
    }

    inner class SidecarCallback : LayoutExtensionInterface.Callback {
        override fun onLayoutChanged(activity: Activity, info: WindowLayoutState) {
            listeners.forEach { record ->
                if (record.activity == activity) {
                    record.info = info
                    record.executor.execute {
                        record.consumer.accept(info)
                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: LayoutInfoRegistry? = null
        private val instanceLock = ReentrantLock()

        fun getOrCreate(context: Context): LayoutInfoRegistry {
            // Double-checked locking: the volatile field makes the constructed instance visible to
            // threads that skip the lock.
            if (INSTANCE == null) {
                instanceLock.withLock {
                    if (INSTANCE == null) {
                        val sidecar = createSidecar(context)
                        INSTANCE = LayoutInfoRegistry(sidecar)
                    }
                }
            }
            return INSTANCE!!
        }

        // Returns null when no sidecar of a supported version can be created.
        private fun createSidecar(context: Context): LayoutExtensionInterface? {
            // Any exception from the version check or construction also yields null.
            return runCatching {
                val sidecarVersion = SidecarCompat.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                val version = sidecarVersion?.let {
                    // A null version counts as unsupported; otherwise it must be at least the
                    // required version.
                    it.compareTo(ExtensionVersion.requiredVersion()) >= 0
                } ?: false
                if (version) {
                    val sidecarCompat = SidecarCompat(context)
                    if (sidecarCompat.RemoteActionCompatParcelizer()) {
                        sidecarCompat
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
