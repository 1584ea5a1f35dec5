package o

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumMonitor

/**
 * The click reporter that the compiled click listeners (o/GlobalRumClickListener, o/RumClickListener,
 * o/GesturesTracker) hand each click to: it adds a tap user action, under the name given, to the RUM
 * monitor (by default the process-wide one that app.DatadogInitializer registers).
 */
class GlobalRum(private val monitor: () -> RumMonitor = { com.datadog.android.rum.GlobalRum.get() }) {
    companion object {
        /** A tap on [target], reported as the action [name]. */
        @JvmStatic
        fun handleClick(rum: GlobalRum, name: String, target: String) {
            rum.monitor().addUserAction(RumActionType.TAP, name, mapOf("target" to target))
        }

        /** A tap reported as the action [name]. */
        @JvmStatic
        fun actor(rum: GlobalRum, name: String) {
            rum.monitor().addUserAction(RumActionType.TAP, name, emptyMap())
        }
    }
}
