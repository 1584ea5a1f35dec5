package o

import android.graphics.drawable.Drawable

/** Makes a view's background from a drawable (the rows' avatar and placeholder backgrounds). */
class BackgroundFactory {
    /** A copy of [drawable] of its own, so that views sharing one image don't share its bounds and state. */
    fun create(drawable: Drawable): Drawable = drawable.constantState?.newDrawable()?.mutate() ?: drawable

    companion object {
        @JvmField
        val instance = BackgroundFactory()
    }
}
