/*
 * Adds window insets to a view's padding and writes the padding back. It then hands the same
 * padding object to the next applier and returns that applier's result, or the original insets
 * when there is none.
 */
package o

import android.view.View
import o.ViewHelper.Insets
import o.ViewHelper.InsetsApplier

internal class PaddingInsetsListener(
    private val applyBottom: Boolean,
    private val applyStart: Boolean,
    private val applyEnd: Boolean,
    private val next: InsetsApplier?
) : InsetsApplier {
    override fun applyInsets(view: View, insets: ViewState, padding: Insets): ViewState {
        if (applyBottom) {
            // Bottom has no direction, so it is added as is.
            padding.bottom += insets.bottomInset
        }
        val layoutDirection = ViewMapper.getLayoutDirection(view)
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (applyStart) {
            // In right-to-left layouts, start and end swap sides. For example, a start inset of 24
            // grows padding.end by 24 and leaves padding.start unchanged.
            if (isRtl) {
                padding.end += insets.startInset
            } else {
                padding.start += insets.startInset
            }
        }
        if (applyEnd) {
            if (isRtl) {
                padding.start += insets.endInset
            } else {
                padding.end += insets.endInset
            }
        }

        ViewMapper.setPaddingRelative(
            view,
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )

        return next?.applyInsets(view, insets, padding) ?: insets
    }
}
