package app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pspdfkit.internal.xk

/**
 * Frame layout, which implements the recycling behavior by recycling all of its xk children.
 *
 * @see xk
 *
 */
class RecyclableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), xk {
    override fun recycle() {
        // recycle all its children
        val childCount = getChildCount()
        // childCount is read once; the guard is needed because the loop body runs before the bound
        // check. Children that are not xk are skipped.
        if (childCount > 0) {
            var i = 0
            while (true) {
                val child = getChildAt(i)
                if (child is xk) {
                    child.recycle()
                }
                i++
                if (i >= childCount) {
                    break
                }
            }
        }
    }
}
