// Stand-in for the Datadog Android SDK (not served): the process-wide RUM monitor and the
// attributes added to every RUM event. Until a monitor is registered, get() gives one that drops
// everything.
package com.datadog.android.rum

object GlobalRum {
    private val noOp = object : RumMonitor {
        override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {}
        override fun stopView(key: Any, attributes: Map<String, Any?>) {}
        override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {}
        override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {}
    }

    @Volatile
    private var monitor: RumMonitor? = null
    private val globalAttributes = java.util.concurrent.ConcurrentHashMap<String, Any?>()

    val attributes: Map<String, Any?>
        get() = HashMap(globalAttributes)

    @JvmStatic
    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }

    @JvmStatic
    fun isRegistered(): Boolean = monitor != null

    @JvmStatic
    fun get(): RumMonitor = monitor ?: noOp

    @JvmStatic
    fun addAttribute(key: String, value: Any?) {
        // ConcurrentHashMap takes no null values: a null attribute is removed, as the SDK does.
        if (value == null) globalAttributes.remove(key) else globalAttributes[key] = value
    }
}
