package app

import core.FeatureConfig

/** The features the app's loads read: the same one for `PrireRoApp` and `Injection`. */
typealias FeatureProvider = FeatureConfig

class DefaultFeatureProvider : FeatureConfig {
    // the app's load delay (DefaultFeatureConfig's "load_delay", 3 s unless the config gives one)
    override fun preloadDelay(): Long = internal.ServiceLocator.featureConfig().loadDelayMillis()

    // nothing in the app turns local app scripts on (see shared.FeatureFlags)
    override fun isLocalAppScriptsEnabled(): Boolean = false
}
