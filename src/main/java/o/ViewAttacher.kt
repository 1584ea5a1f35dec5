package o

import android.view.View
import android.view.ViewGroup

/** Moves a (video) view into a container, taking it out of the container that held it before. */
object ViewAttacher {
    @JvmStatic
    fun attach(view: View, container: ViewGroup) {
        val parent = view.parent
        if (parent === container) return
        (parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }
}
