/*
 * Provides two static helpers: a zoom-proportional scale and a constant logarithmic ratio.
 */
package o

import kotlin.math.ln

class SourceState {
    companion object {
        /**
         * Equals ln(0.78) / ln(0.9), about 2.36, and is computed once with the companion object.
         */
        private val LOG_PARENT_TO_CHILD_ZOOM_LEVEL_RATIO = ln(0.78) / ln(0.9)

        // 386.0878 is standard gravity in inches per second squared.
        @JvmStatic
        fun scale(zoom: Float): Float {
            // Linear in zoom: a zoom of 1 gives about 51,890.
            return zoom * 386.0878f * 160.0f * 0.84f
        }

        @JvmStatic
        fun ratio(): Float {
            return LOG_PARENT_TO_CHILD_ZOOM_LEVEL_RATIO.toFloat()
        }
    }
}
