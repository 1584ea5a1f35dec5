package o

import android.content.Context

/**
 * Declared nowhere in the first commit; written from `OverlayLocator`, its one user: the service
 * it locates, made for the application ([create]) unless an [OverlayProvider] gives one. No file
 * reads a member of it.
 */
class Overlay private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): Overlay = Overlay(context.applicationContext ?: context)
    }
}

/** Gives the [Overlay] (`OverlayLocator` asks the application for one). */
fun interface OverlayProvider {
    fun provide(): Overlay
}
