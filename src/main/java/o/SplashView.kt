package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The sync screen's background image (fragment_sync's splash), scaled to fill the screen. */
class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** Whether the splash shows its image; o/LoadingScreen clears it while it applies the theme. */
    var isAlreadyRendered = false
        private set

    fun setAlreadyRendered(rendered: Boolean) {
        isAlreadyRendered = rendered
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        isAlreadyRendered = drawable != null
    }
}
