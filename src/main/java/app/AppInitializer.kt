package app

/**
 * A set-up step of the app that runs once, such as starting an analytics SDK.
 */
interface AppInitializer {
    fun initialize()
}
