package app

/**
 * A set-up step of the app that runs once, such as starting an analytics SDK.
 */
interface AppInitializer {
    fun initialize()

    companion object {
        /** The app's set-up steps; each runs once, on the first [ensureInitialized]. */
        @JvmStatic
        val steps: MutableList<AppInitializer> = arrayListOf(DatadogInitializer())

        private var initialized = false

        @Synchronized
        fun ensureInitialized() {
            if (initialized) return
            initialized = true
            steps.forEach { it.initialize() }
        }
    }
}
