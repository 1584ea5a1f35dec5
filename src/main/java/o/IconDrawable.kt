package o

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * The "registered" mark of an agenda row (a session the user registered for). Declared nowhere in
 * the first commit; missing art, so a plain placeholder: a solid green dot, which the theme's
 * list_row directives may tint.
 */
class IconDrawable : ShapeDrawable(OvalShape()) {
    init {
        paint.color = 0xFF2E7D32.toInt()
        intrinsicWidth = SIZE
        intrinsicHeight = SIZE
    }

    private companion object {
        const val SIZE = 36
    }
}
