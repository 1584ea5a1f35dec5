/*
 * On the first attach to a window, removes itself and requests an insets pass for the view, so it
 * acts only once. Detaching does nothing.
 */
package o

import android.view.View
import androidx.core.view.ViewCompat

internal class ViewAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
