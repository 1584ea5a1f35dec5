package core

/**
 * The app's preload manager: while [enabled], home loads are deferred by the feature config's
 * preload delay so that other data loads first. Nothing in the app turns it on, so home loads
 * start at once.
 */
object DelayedPreloadManager : PreloadManager {
    @Volatile
    @JvmStatic
    var enabled: Boolean = false

    override fun shouldPreload(): Boolean = enabled
}
