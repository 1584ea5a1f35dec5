package app

import android.graphics.Rect

/**
 * Supplies a bounding [Rect].
 */
interface BoundsProvider {

    /**
     * Callers get the Rect exactly as the implementation returns it.
     */
    fun bounds(): Rect
}
