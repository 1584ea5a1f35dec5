package o

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** The unread orb of a message row: a solid blue dot. */
class PlaceholderDrawable : GradientDrawable() {
    init {
        shape = OVAL
        setColor(Color.rgb(0x21, 0x96, 0xF3))
    }
}
