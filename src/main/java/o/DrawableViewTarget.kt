/*
 * Pairs the drawable target operations with a view of type T.
 */
package o

import android.view.View

interface DrawableViewTarget<T : View> : DrawableTarget {
    val view: T
}
