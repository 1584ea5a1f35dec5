package core

/** Tells a home load whether it waits for the preload delay before it starts. */
interface PreloadManager {
    fun shouldPreload(): Boolean
}
