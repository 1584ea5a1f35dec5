/*
 * Holds an event property's mutable text, plus a runnable that hands one bitmap to a callback's
 * download handler.
 */
package o

import android.graphics.Bitmap

internal class TextProperty : EventProperty() {
    var text: String = ""
    fun update(text: String) {
        this.text = text
    }

    class TransitionRunnable(
        private val transition: BitmapCallback,
        private val bitmap: Bitmap,
    ) : Runnable {
        override fun run() {
            transition.onImageDownloaded(bitmap)
        }
    }
}
