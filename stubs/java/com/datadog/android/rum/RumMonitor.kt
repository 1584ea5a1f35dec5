// Stand-in for the Datadog Android SDK (not served): the RUM monitor. The one its Builder makes
// records each view, error and user action it is given, with the global attributes of that moment, in
// [RecordingRumMonitor.events], instead of sending them.
package com.datadog.android.rum

interface RumMonitor {
    fun startView(key: Any, name: String, attributes: Map<String, Any?> = emptyMap())

    fun stopView(key: Any, attributes: Map<String, Any?> = emptyMap())

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)

    fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    class Builder {
        fun build(): RumMonitor = RecordingRumMonitor()
    }
}

/** One recorded RUM event: its kind, its view name or error message, and its attributes. */
data class RumEvent(
    val kind: Kind,
    val name: String,
    val attributes: Map<String, Any?>,
    val errorSource: RumErrorSource? = null,
    val throwable: Throwable? = null,
    val actionType: RumActionType? = null,
) {
    enum class Kind { VIEW_START, VIEW_STOP, ERROR, ACTION }
}

class RecordingRumMonitor internal constructor() : RumMonitor {
    private val recorded = mutableListOf<RumEvent>()
    private val openViews = mutableMapOf<Any, String>()

    val events: List<RumEvent>
        get() = synchronized(recorded) { recorded.toList() }

    override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {
        synchronized(recorded) { openViews[key] = name }
        record(RumEvent(RumEvent.Kind.VIEW_START, name, attributes))
    }

    override fun stopView(key: Any, attributes: Map<String, Any?>) {
        // A view that was never started has nothing to stop.
        val name = synchronized(recorded) { openViews.remove(key) } ?: return
        record(RumEvent(RumEvent.Kind.VIEW_STOP, name, attributes))
    }

    override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        record(RumEvent(RumEvent.Kind.ERROR, message, attributes, source, throwable))
    }

    override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
        record(RumEvent(RumEvent.Kind.ACTION, name, attributes, actionType = type))
    }

    private fun record(event: RumEvent) {
        val withGlobals = event.copy(attributes = GlobalRum.attributes + event.attributes)
        synchronized(recorded) { recorded.add(withGlobals) }
    }
}
