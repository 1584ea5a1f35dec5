/*
 * Declares slots for start, end and main drawables; each accepts null.
 */
package o

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun setStartDrawable(drawable: Drawable?)

    fun setEndDrawable(drawable: Drawable?)

    fun setDrawable(drawable: Drawable?)
}
