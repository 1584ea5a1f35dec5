/*
 * View helpers. applyPadding captures the current padding once and gives an InsetsApplier a fresh
 * copy of it on each insets callback. It requests insets at once if the view is attached, or after
 * the first attach through ViewAttachListener. modeFor maps an int code to a PorterDuff mode, and
 * parentPaddingSum sums the elevation of every View ancestor.
 */
package o

import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View

internal class ViewHelper(val target: BoundedElement, val rect: Rect) {

    companion object {
        @JvmStatic
        fun View.applyPadding(applier: InsetsApplier) {
            val insets = Insets(
                ViewMapper.getPaddingStart(this),
                paddingTop,
                ViewMapper.getPaddingEnd(this),
                paddingBottom
            )

            // every callback works on a fresh copy of the initial padding
            ViewMapper.setOnApplyWindowInsetsListener(this) { view, insetsCompat ->
                applier.applyInsets(view, insetsCompat, Insets(insets))
            }

            if (ViewMapper.isAttachedToWindow(this)) {
                ViewMapper.requestApplyInsets(this)
            } else {
                addOnAttachStateChangeListener(ViewAttachListener())
            }
        }

        @JvmStatic
        fun modeFor(value: Int, default: PorterDuff.Mode): PorterDuff.Mode {
            // Any code not listed, such as 0 or 4, falls back to the given default.
            return when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> default
            }
        }

        @JvmStatic
        fun View.parentPaddingSum(): Float {
            var runningSum = 0f
            var currentParent = parent
            // Walks up only while the parent is a View, so it stops at the view root; a view with
            // no View parent returns 0.
            while (currentParent is View) {
                runningSum += ViewMapper.getElevation(currentParent)
                currentParent = currentParent.parent
            }
            return runningSum
        }
    }

    class Insets(
        @JvmField var start: Int,
        @JvmField var top: Int,
        @JvmField var end: Int,
        @JvmField var bottom: Int
    ) {
        /**
         * Copy constructor, so each insets pass can change padding without altering the captured
         * original.
         */
        constructor(other: Insets) : this(other.start, other.top, other.end, other.bottom)
    }

    fun interface InsetsApplier {
        fun applyInsets(view: View, insets: ViewState, padding: Insets): ViewState
    }
}
