/*
 * Adds a clear operation to a drawable target bound to a view.
 */
package o

import android.view.View

interface ClearableDrawableViewTarget<T : View> :
    DrawableViewTarget<T> {
    fun clear()
}
