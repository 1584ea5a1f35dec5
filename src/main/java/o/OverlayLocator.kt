package o

import android.content.Context

/**
 * Service Locator for the [Overlay].
 */
object OverlayLocator {
    private var overlay: Overlay? = null
    private var provider: OverlayProvider? = null

    /**
     * Function to locate the [Overlay] service.
     *
     * @param context The context used to locate the service
     *
     * @return the located [Overlay] service.
     */
    @JvmStatic
    fun locate(context: Context): Overlay {
        return overlay ?: resolve(context)
    }

    private fun resolve(context: Context): Overlay {
        return synchronized(this) {
            // Double-check locking
            overlay?.let { return it }

            val resolvedOverlay = provider?.provide()
                ?: (context.applicationContext as? OverlayProvider)?.provide()
                ?: Overlay.create(context)

            // Cleanup temporary objects
            provider = null
            overlay = resolvedOverlay

            resolvedOverlay
        }
    }
}
