package shared

import android.view.View

/** Tells a listener the width of a view each time its layout gives it a new one. */
object ViewSizeObserver {
    interface Listener {
        fun onChanged(newSize: Int)
    }

    @JvmStatic
    fun observe(view: View, listener: Listener) {
        view.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                listener.onChanged(right - left)
            }
        }
    }
}
