/*
 * Fills a caller-supplied Point with the display's real size.
 */
package common

import android.graphics.Point
import android.view.Display

object DisplayRealSize {
    @Suppress("DEPRECATION")
    fun fillRealSize(display: Display, size: Point) {
        display.getRealSize(size)
    }
}
