package common

import android.graphics.Paint
import android.text.style.LineHeightSpan
import java.util.concurrent.TimeUnit

/**
 * Groups a line-height span that forces lines to a fixed pixel height, plus a shared three-minute
 * duration in milliseconds.
 */
class TextSpans {

    class FixedHeightSpan(private val targetHeight: Float) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartVertical: Int,
            lineHeight: Int,
            fontMetricsInt: Paint.FontMetricsInt
        ) {
            val originalHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            // Skips fonts with no positive height, which also avoids a division by zero.
            if (originalHeight <= 0) {
                return
            }
            // The target is rounded up to whole pixels.
            val targetPixels = Math.ceil(targetHeight.toDouble()).toFloat().toInt()
            val ratio = targetPixels.toFloat() / originalHeight
            // Descent is scaled and rounded up, and ascent then makes the height exactly the
            // target; e.g. ascent -8, descent 2, target 15 gives ratio 1.5, descent 3, ascent -12.
            fontMetricsInt.descent = Math.ceil(fontMetricsInt.descent.toDouble() * ratio).toInt()
            fontMetricsInt.ascent = fontMetricsInt.descent - targetPixels
        }
    }

    companion object {
        @JvmField
        val THREE_MINUTES_IN_MILLIS = TimeUnit.MINUTES.toMillis(3)
    }
}
