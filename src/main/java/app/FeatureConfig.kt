package app

/**
 * The features the event's configuration switches on, and the app's refresh timing
 * ([DefaultFeatureConfig] reads them from the configuration it is given).
 */
interface FeatureConfig {
    fun parseConfig(config: Map<String, Any?>)

    fun hasDynamicExtension(extensionName: String): Boolean

    fun isLocalNavigationEnabled(): Boolean

    fun refreshThrottle(): Int

    fun loadDelayMillis(): Long

    fun isFeedSupported(): Boolean

    fun isNotificationsOutdated(): Boolean

    companion object {
        /** Whether the event's configuration turns local navigation on (CouchTyper reads it). */
        @JvmStatic
        fun isEnabled(): Boolean = internal.ServiceLocator.featureConfig().isLocalNavigationEnabled()
    }
}
