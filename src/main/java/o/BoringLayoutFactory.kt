/*
 * Builds single-line BoringLayout objects in two steps: metricsFor decides whether text can use
 * the boring path and returns its metrics, and create turns those metrics into a layout. Callers
 * check metricsFor first, because create needs a non-null result.
 */
package o

import android.text.BoringLayout
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

@Suppress("DEPRECATION")
object BoringLayoutFactory {

    @JvmStatic
    fun metricsFor(
        text: CharSequence,
        paint: TextPaint?,
        textDir: TextDirectionHeuristic
    ): BoringLayout.Metrics? {
        // Right-to-left text across the whole range never takes the boring path, so null sends the
        // caller to another layout.
        return if (textDir.isRtl(text, 0, text.length)) {
            null
        } else {
            BoringLayout.isBoring(text, paint, null)
        }
    }

    @JvmStatic
    fun create(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        metrics: BoringLayout.Metrics,
        align: Layout.Alignment,
        includePadding: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        require(width >= 0)
        require(ellipsizedWidth >= 0)

        // The constructor that takes ellipsizing arguments is used only when a truncation mode is
        // given.
        return if (ellipsize == null) {
            BoringLayout(
                text, paint, width, align,
                1f, 0f, metrics, includePadding
            )
        } else {
            BoringLayout(
                text, paint, width, align,
                1f, 0f, metrics, includePadding,
                ellipsize, ellipsizedWidth
            )
        }
    }

}
