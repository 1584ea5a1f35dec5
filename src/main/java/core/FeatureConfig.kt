package core

/**
 * The settings a data source reads when it loads: how long a delayed home load waits, and whether
 * app scripts may run on the device instead of on the server.
 */
interface FeatureConfig {
    /** Milliseconds a home load waits while the preload manager defers it. */
    fun preloadDelay(): Long

    fun isLocalAppScriptsEnabled(): Boolean

    /** o.SourceLoadCoroutine's name for [isLocalAppScriptsEnabled]. */
    fun isLocalExecutionEnabled(): Boolean = isLocalAppScriptsEnabled()
}
